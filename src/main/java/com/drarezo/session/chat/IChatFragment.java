package com.drarezo.session.chat;

/** A fragment of the chat screen: it works in the chat its host activity (a ChatEnv) is showing. */
public interface IChatFragment {
    ChatEnv getChatEnv();
}
