package com.drarezo.client.result;

import java.util.List;

/**
 * Extra settings entries of a settings page.
 */
public class SysConfig {

    private List<SysConfigParam> paramList;

    public List<SysConfigParam> getParamList() {
        return paramList;
    }
}
