/*
 * Calls SOAP 1.1 operations on a .NET-style web service through ksoap2. GetWebServiceResult wraps
 * a method name and parameter map into a request, posts it to the configured endpoint with a
 * namespace-plus-method SOAP action, and returns the response body. I/O failures are retried after
 * a one-second pause, tracked by a per-thread counter; parse failures and exhausted retries return
 * null. UploadPhoto is built on it and turns the first response property into an int.
 */
package org.talvono.tolearn.base;

import android.util.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class WebService {
    // 命名空间
    private static final String NAMESPACE = "http://www.service.example/";
    // WebService 地址
    private static String URL = System.getProperty("tolearn.soap", "http://203.0.113.10:89/MobileService.asmx"); //公网正式接口地址 (the setting tolearn.soap points it elsewhere)

    /**
     * Counts retries of the call in progress on this thread, so concurrent callers do not share
     * one budget; it is reset to 0 on success and when the retries run out.
     */
    private static final ThreadLocal<Integer> intRetryTime = ThreadLocal.withInitial(() -> 0); // per calling thread

    /**
     * WebService 调用方法
     *
     * @param MethodName
     *            方法名
     * @param htInput
     *            参数集合
     *
     */
    public static SoapObject GetWebServiceResult(String MethodName, HashMap<String, Object> htInput) {
        SoapObject request = null;
        // The action is the namespace with the method name appended.
        String SOAP_ACTION = NAMESPACE + MethodName;
        // 创建SoapObject对象
        request = new SoapObject(NAMESPACE, MethodName);

        // 添加一个属性
        for (Map.Entry<String, Object> entry : htInput.entrySet()) {
            request.addProperty(entry.getKey(), entry.getValue());
        }

        // 设置SOAP请求信息
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.bodyOut = request;
        // Switches ksoap2 to the encoding that .NET services expect.
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);

        HttpTransportSE httpTransportSE = new HttpTransportSE(URL);
        httpTransportSE.debug = true;

        try {
            // 调用WebService
            httpTransportSE.call(SOAP_ACTION, envelope);
            intRetryTime.set(0);
        } catch (IOException e) {
            // Retry trace: failures at counts 0, 1 and 2 each sleep one second and recurse, giving
            // up to four attempts in all; the fourth failure resets the counter and returns null.
            if (intRetryTime.get() < 3) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                Log.i("intRetryTime", ""+intRetryTime.get());
                intRetryTime.set(intRetryTime.get() + 1);
                // The recursive call rebuilds the whole request from the same inputs, and its
                // result is returned unchanged.
                return GetWebServiceResult(MethodName, htInput);
            } else {
                intRetryTime.set(0);
                return null;
            }
        } catch (XmlPullParserException e) {
            Log.e(XmlPullParserException.class.getSimpleName(), e.toString());
            return null;
        }
        SoapObject result = null;
        try {
            // If bodyIn is not a SoapObject, the cast throws and null is returned.
            result = (SoapObject) envelope.bodyIn;
        } catch (Exception e) {
            Log.e(Exception.class.getSimpleName(), e.toString());
            return result;
        }
        return result;
    }
    
    public static int UploadPhoto(int PaMainID, String FileStream, String code) {
        String MethodName = "UploadPhoto";
        HashMap<String, Object> hmInput = new HashMap<String, Object>();
        
        hmInput.put("stream",FileStream);
        hmInput.put("t_UserID", PaMainID);
        hmInput.put("code", code);
        
        SoapObject result = WebService.GetWebServiceResult(MethodName, hmInput);
        try {
            // A null result, an empty response or a non-numeric first property all give -1; a
            // first property of "5" gives 5.
            return Integer.valueOf(result.getPropertyAsString(0));
        } catch (Exception e) {
            return -1;
        }
    }
}
