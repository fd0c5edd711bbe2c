package com.ixdenia.model;

/**
 * An operator or biller with its account pattern and display data.
 */
public class ServiceProvider {

    public String opCode;
    public String name;
    public String accountRegex;
    public String accountPlaceholder;
    public String helpText;
    public String image;
    public String background;
    public String serviceType;
    public String serBg;
    public String highlightColor;
    public String logoUrl;
    public String providerHelpText;
    public String serviceBackground;
    public String providerHelptext;
    public String pattern;
    public String inputSpec;
    public String id;
    public String code;
    public String type;
    public String logo;
    public String status;
}
