// Stand-in for KJFrame's HttpParams (the library is not served): holds the JSON body of a request.
package org.kymjs.kjframe.http;

public class HttpParams {
    private String jsonParams;

    public void putJsonParams(String json) {
        jsonParams = json;
    }

    public String getJsonParams() {
        return jsonParams;
    }
}
