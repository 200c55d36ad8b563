package com.branoro.mailnotify.info;

/**
 * A mail notice delivered through a service number; MailUtil opens the mail it points to.
 */
public class MailNotifyInfo {
}
