/*
 * Plain bean with two double amounts, coin and totalCoin, both 0 until set.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * 用户的金币余额
 */
public class UserCoinInfo {

    private double coin;
    private double totalCoin;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(double totalCoin) {
        this.totalCoin = totalCoin;
    }
}
