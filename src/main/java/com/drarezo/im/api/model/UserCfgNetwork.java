package com.drarezo.im.api.model;

/** The network settings the server keeps for the user (user/cfgNetwork), handed to UserListener whole. */
public class UserCfgNetwork {
}
