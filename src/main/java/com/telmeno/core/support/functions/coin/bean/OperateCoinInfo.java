/*
 * Plain bean; coin defaults to 0 and actualCoin to -1, so a caller can tell an unset actual amount
 * from zero.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * 一次加减金币的结果
 */
public class OperateCoinInfo {

    private double coin;
    /** 实际到账的金币，应答未给出时为 -1 */
    private double actualCoin = -1;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
