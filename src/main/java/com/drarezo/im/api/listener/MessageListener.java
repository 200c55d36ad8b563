/*
 * Callbacks for message traffic: receipt, send stages, read state, recalls, notices and sync
 * completion. Every method has an empty default body, so an implementation overrides only what it
 * handles. The doc on syncOffMsgDone still asks callers to implement that one.
 */
package com.drarezo.im.api.listener;

import com.drarezo.im.api.model.IMMessage;

import java.util.List;

/**
 * Sdk中的一些异常错误放在这；
 * 消息发送、接收成功也回调到这；
 * 暂时不明白放哪去
 */
public interface MessageListener extends ImListener {

    default void received(List<IMMessage> imMessages) {
    }

    /**
     * 防止和连接状态中的多消息拉取同时
     */
    default void roamingSyncDone() {
    }

    /**
     * 离线消息回调，没有监听，请自行实现（重要）。
     * 因为不实现的话，在下次启动应用的时候，客户端会误以为是上次的离线消息还未拉取完，从而导致一些状态出现异常问题。
     */
    default void syncOffMsgDone() {
    }

    default void sending(IMMessage message) {

    }

    default void sendSuccess(IMMessage message) {

    }

    /**
     * errCode arrives as a String, unlike the int codes used by the file error types.
     */
    default void sendFailed(IMMessage message, String errCode, String exception) {

    }

     default void unhandled(List<IMMessage> messages) {
    }

    /**
     * SDK接收到了服务器号推送，但是没有进行协议转换
     */
     default void serviceNo(List<IMMessage> srcMsg) {
    }

    /**
     * notify 已读状态变更（内部判断为自己发出的消息发生的已读状态变更）
     */
    default void readStatusChange(IMMessage imMessage) {

    }

    /**
     * 系统通知类监听
     */
     default void notify(IMMessage imMessages) {
    }

    /**
     * notify 已读状态变更 对应单聊多终端,清空未读-群聊
     */
    default void readStatusChange4Session(List<IMMessage> imMessages){

    }

    default void avNotice(IMMessage imMessage){

    }

    /**
     * 群消息阅读点击事件监听
     * @param readyIds 点此标识已读
     * @param unreadIds 点此标识未读
     */
    default void mineRead(String[] readyIds, String[] unreadIds){

    }
    /**
     * Receives the message together with a Throwable, so failures before sending can be reported
     * with their cause.
     */
    default void beforeSend(IMMessage baseMessage, Throwable throwable) {
    }

    /**
     * 清屏点击事件监听
     * @param username 聊天对象
     */
    default void clear(String username){

    }

    /**
     * Takes varargs, so it can be called with one message id, several, or none.
     */
    default void  hasRead(String... msgId){}

    default void recall(List<IMMessage> imMessage){

    }



}
