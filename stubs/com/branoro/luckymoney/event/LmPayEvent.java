// Stand-in for com.branoro.luckymoney.event.LmPayEvent of the red-packet (payment) module (not in the sources,
// not served): the wallet's answer to a red-packet payment, posted on EventBus by IWalletImpl. A plain event.
package com.branoro.luckymoney.event;

public class LmPayEvent {
    private String result;
    private String retinfo;
    private boolean success;
    private String errMsg;

    public void setResult(String result) {
        this.result = result;
    }

    public void setRetinfo(String retinfo) {
        this.retinfo = retinfo;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
