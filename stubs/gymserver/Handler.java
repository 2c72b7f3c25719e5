package gymserver;

/**
 * Part of the gym server stand-in (see GymServer): answers one path. The returned object is
 * written as the JSON answer by Gson (a JsonObject, or a Map/List tree); build it with the
 * helpers of Json (Json.ok, Json.okList, Json.okPage). To refuse a request, throw
 * Json.refuse(msg) or return Json.fail(code, msg). A String answer is sent as an HTML page.
 */
public interface Handler {
    Object handle(Req req) throws Exception;
}
