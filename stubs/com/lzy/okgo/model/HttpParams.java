package com.lzy.okgo.model;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;

/**
 * Stand-in for OkGo 3's com.lzy.okgo.model.HttpParams (the library is not served): the form
 * fields and files of one request, kept in insertion order as OkGo keeps them. Only the members
 * the app calls, plus the two maps OkGoWrapper sends. As in OkGo, a put replaces the key's
 * earlier value, a null key or value is left out, and a file goes to fileParamsMap (which makes
 * the request multipart).
 */
public class HttpParams {

    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            List<String> values = new ArrayList<>();
            values.add(value);
            urlParamsMap.put(key, values);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file) {
        put(key, file, file.getName());
    }

    private void put(String key, File file, String fileName) {
        if (key != null) {
            List<FileWrapper> files = fileParamsMap.get(key);
            if (files == null) {
                files = new ArrayList<>();
                fileParamsMap.put(key, files);
            }
            files.add(new FileWrapper(file, fileName, guessMimeType(fileName)));
        }
    }

    public void putFileParams(String key, List<File> files) {
        if (key != null && files != null && !files.isEmpty()) {
            for (File file : files) {
                put(key, file);
            }
        }
    }

    private static MediaType guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(fileName.replace("#", ""));
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return MediaType.parse(contentType);
    }

    /**
     * One file of a multipart request: the file, the name it is sent under and its type.
     */
    public static class FileWrapper {
        public File file;
        public String fileName;
        public MediaType contentType;

        public FileWrapper(File file, String fileName, MediaType contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }
}
