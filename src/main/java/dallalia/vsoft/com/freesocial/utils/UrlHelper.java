package dallalia.vsoft.com.freesocial.utils;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

public class UrlHelper {

    /**
     * Parses the fragment, not the query: "x#a=1&b=2" gives {a=1, b=2}. Duplicate keys keep the
     * last value. A URL with no fragment, or a pair without '=', throws.
     */
    public static Map<String, String> getUrlParams(String url) {
        String[] split = URI.create(url).getFragment().split("&");

        Map<String, String> parameters = new HashMap<>();
        for (String aSplit : split) {
            int idx = aSplit.indexOf("=");
            parameters.put(aSplit.substring(0, idx), aSplit.substring(idx + 1, aSplit.length()));
        }
        return parameters;
    }

    public static String getParameter(String url, String parameter){
        Map<String,String> params = getUrlParams(url);
        return params.get(parameter);
    }
}
