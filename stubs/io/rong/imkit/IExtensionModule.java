// Stand-in for RongCloud IMKit's io.rong.imkit.IExtensionModule (not served): supplies the plugins
// of the conversation input bar.
package io.rong.imkit;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public interface IExtensionModule {

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
