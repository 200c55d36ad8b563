package com.branoro;

import android.content.Context;

import com.drarezo.IReport;
import com.drarezo.http.rx.IGetRequestReLoginFunction;

/**
 * <p>
 * 组织架构接口,主要用于上层Application实现
 */
public interface IOrgContext extends IGetRequestReLoginFunction, IReport {

    /**
     * 获得上下文对象
     * @return 对象
     */
    Context getApplicationContext();

    /**
     *
     * @return 企业KEY
     */
    String getBaseAppKey();

    /**
     *
     * @return 获得组织架构版本
     */
    int getOrgVersion();

    /**
     *
     * @return 获得当前登录用户的ID
     */
    String getUid();

    /**
     *
     * @return 获得当前登录的人的员工ID
     */
    String getEmpId();

    /**
     *
     * @return 获得token
     */
    String getAccessToken();

    /**
     * 发生错误的时候向上层抛出，
     * @param throwable 异常
     */
    @Override
    void reportException(Throwable throwable);

    /**
     *
     * @return 组织架构服务器地址
     */
    String getOrgServerUrl();

    /**
     * Has no default, so every implementing Application must supply it.
     */
    String getContactAccessList();

    /**
     * 是否调试模式
     */
    boolean isDebug();

    /**
     *
     * @return host
     */
    String getHost();

    /**
     *
     * @return 是否全路径模式可用
     */
    boolean isFullPathMode();

    /**
     * 是否过滤权限 默认不过滤
     *
     * @return false代表已过滤权限
     */
    default boolean granted() {
        // Defaults to true, so an implementing Application that does not override this never
        // filters contacts by permission.
        return true;
    }
}
