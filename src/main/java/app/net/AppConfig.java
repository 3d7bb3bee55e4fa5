package app.net;

import org.json.JSONObject;

/**
 * The remote configuration as JSON; null until something assigns it.
 */
public class AppConfig {

    public static JSONObject configJson;
}
