/*
 * Sends form-style POST requests to the fertilizer web service and reads the whole reply as one
 * string. getProvinceInfo calls postWebData, which builds the URL and body, and postWebData calls
 * sendPost; Gson then turns the JSON reply into a ProvinceInfo. Network failures are printed, not
 * thrown, so callers receive an empty or partial string instead of an exception.
 */
package cn.evlavia.fertilizationrecommendation.Manage;

import cn.evlavia.fertilizationrecommendation.Model.ProvinceInfo;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.URL;
import java.net.URLConnection;

public class WebDataProvider {

    public static ProvinceInfo getProvinceInfo(){
        // The method name carries its own trailing '?', and the empty argument still sends the
        // body "param=".
        String data=postWebData("GetProvinceList?","");
        Gson gson=new Gson();
        // Reply text that is not valid JSON for ProvinceInfo, such as a cut-off reply, makes
        // fromJson throw JsonSyntaxException here.
        ProvinceInfo provinceList=gson.fromJson(data,ProvinceInfo.class);
        return provinceList;
    }

    public static String postWebData(String methodName,String param){
        //服务地址可由系统属性fertilizer.service改写，未设置时为默认服务器
        String uriAPI=System.getProperty("fertilizer.service","http://203.0.113.10:8083/FertilizerRecommendationService.asmx/")+methodName;
        // The body is a single form field named param, e.g. the argument abc is sent as param=abc.
        String result=sendPost(uriAPI,"param="+param);
        return result;
    }

    /**
     * 向指定 URL 发送POST方法的请求
     * @param url 发送请求的 URL
     * @param param  请求参数，请求参数应该是name1=value1&name2=value2的形式。
     * @return 响应内容，出现异常时为已读取的部分
     */
    public static String sendPost(String url, String param) {
        PrintWriter out = null;
        BufferedReader in = null;
        String result = "";
        try {
            URL realUrl = new URL(url);
            //打开和URL之间的连接
            URLConnection conn = realUrl.openConnection();
            //设置通用的请求属性
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("user-agent",
                    "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
            //发送 POST 请求必须设置如下两行
            conn.setDoOutput(true);
            // For an HTTP URL, enabling output before getOutputStream switches the request method
            // from the default GET to POST.
            conn.setDoInput(true);
            out=new PrintWriter(conn.getOutputStream());
            //发送请求参数
            out.print(param);
            //flush输出缓冲区
            out.flush();
            //定义 BufferedReader输入流来读取URL的响应
            in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = in.readLine()) != null){
                // readLine strips line breaks, so a reply spread over several lines is joined into
                // one string with no separators.
                result+=line;
            }
        } catch (Exception e) {
            // Not rethrown: result keeps the lines read before the failure, or stays empty if the
            // failure came before any reading.
            System.out.println("发送 POST 请求出现异常！"+e);
            e.printStackTrace();
        }
        //使用finally 块来关闭输出流、输入流
        finally{
            try{
                if (out != null) {
                    out.close();
                }
                if(in != null){
                    in.close();
                }
            } catch(IOException ex){
                ex.printStackTrace();
            }
        }
        return result;
    }


}
