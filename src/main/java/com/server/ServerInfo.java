package com.server;

public final class ServerInfo {
    public static final String PORT = "";
    /**
     * The apps server: the setting server.address, else the maker's server.
     */
    public static final String ADDRESS = System.getProperty("server.address", "http://203.0.113.10");
    public static final String PATH = "/android";

    /**
     * PORT sits between host and path, so a non-empty value needs its leading colon.
     */
    public static final String APPS_URL = ADDRESS + PORT + PATH +"/apps.php";

}
