/*
 * Content of a transfer message: payee, amount, remark, description, whether it has been accepted,
 * and the transfer id. obtain sets all six, and without setters the accepted flag cannot be
 * flipped later; a changed state needs a new instance.
 */
package com.ralvefen.dlcrongcloudlibrary.style;

import io.rong.imlib.model.MessageContent;

/**
 * 转账消息
 */
public class TransferAccountsContent extends MessageContent {

    private String accepter;//收款人
    private double amount;//金额
    private String remark;//备注
    private String content;//说明
    private boolean isAccept;//是否已收款
    private int transferId;//转账id

    /**
     * amount is a double stored as given, and the provider only rounds it for display.
     */
    public static TransferAccountsContent obtain(String accepter, double amount, String remark, String content, boolean isAccept, int transferId) {
        TransferAccountsContent transfer = new TransferAccountsContent();
        transfer.accepter = accepter;
        transfer.amount = amount;
        transfer.remark = remark;
        transfer.content = content;
        transfer.isAccept = isAccept;
        transfer.transferId = transferId;
        return transfer;
    }

    public String getAccepter() {
        return accepter;
    }

    public double getAmount() {
        return amount;
    }

    public String getRemark() {
        return remark;
    }

    public String getContent() {
        return content;
    }

    public boolean isAccept() {
        return isAccept;
    }

    public int getTransferId() {
        return transferId;
    }
}
