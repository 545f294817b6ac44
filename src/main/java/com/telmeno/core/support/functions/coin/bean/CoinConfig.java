/*
 * Plain bean with getter and setter pairs; fields absent from the server JSON keep their defaults,
 * null for the strings and 0 for coin, which is a double so fractional amounts are kept.
 */
package com.telmeno.core.support.functions.coin.bean;

/**
 * 金币配置（服务器下发，fastjson 按字段名解析）
 */
public class CoinConfig {

    private String configId;
    private String name;
    private double coin;

    public String getConfigId() {
        return configId;
    }

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }
}
