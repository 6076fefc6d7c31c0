/*
 * Top-level wrapper holding one Configs; getConfigs returns null until it is set.
 */
package com.tencent.PmdCampus.model;

public class ConfigsResponse {
    private Configs configs;

    public Configs getConfigs() {
        return configs;
    }

    public void setConfigs(Configs configs) {
        this.configs = configs;
    }
}
