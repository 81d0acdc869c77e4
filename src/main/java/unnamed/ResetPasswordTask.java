/*
 * Asks the service, on a worker thread, to reset the account password for one email address, and
 * records whether the reply reports success. The caller sets email, starts the thread, and
 * afterwards reads result, success and failed. run posts a single-field form through the client
 * from createHttpClient. success is set only on OK_SENT, and failed only when an exception ends
 * the request.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/*
 * Questo webservice permette al cliente di resettare la propria password
 * di autenticazione.
 */
public class ResetPasswordTask extends Thread {
	
	//casella di posta dell'account
	public String email = null;
	//OK_SENT in caso di successo
	public String result = null;
	String requestType = "WSRESETPASSWORD";
	/**
	 * Fixed when the task is created, from the service URL the SessionManager singleton holds at
	 * that time.
	 */
	public String url = SessionManager.getInstance().getServiceUrl() + "/reset_password";
	public boolean success = false;
	public boolean failed = false;
	
	@Override
	public void run() {
		// Only result is reset; success and failed keep whatever an earlier call set.
		result = null;
		HttpClient httpClient = null;
		httpClient = createHttpClient();
		//Setup the POST request
		HttpPost req = new HttpPost(url);
		
		try {
			//Creo i parametri 
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// email is sent even when it is null, and no token or other parameter is included.
			params.add(new BasicNameValuePair("email", email));
			
			UrlEncodedFormEntity form = new UrlEncodedFormEntity(params, "UTF-8"); 
			//Add form to Post
			req.setEntity(form);
			
			//Execution request
			HttpResponse response = httpClient.execute(req);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			// Left empty for non-200 statuses, which makes the JSON parse throw and sets failed.
			String rawResponse = "";
		    //Risposta OK
			if(statusCode == 200){
				byte[] responseByte = EntityUtils.toByteArray(response.getEntity());
				rawResponse = new String (responseByte, "UTF-8");
			}
			JSONObject jObject = new JSONObject(rawResponse);
			result = jObject.getString("result");
			// Any other result leaves both success and failed false, and callers must read that as
			// a refusal by the service.
			if (result.equals("OK_SENT"))
	            success = true;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			failed = true;
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		}
	}
	
	/**
	 * Returns a client limited to https on port 443 with strict hostname checks, or a default
	 * client if building it throws.
	 */
	public HttpClient createHttpClient()
	{
	    DefaultHttpClient client = null;
	    try {
		    HttpParams params = new BasicHttpParams();
		    HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		    HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		    SchemeRegistry schemeRegistry = new SchemeRegistry();
		    final X509HostnameVerifier hostnameVerifier = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
		    final SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
		    sslSocketFactory.setHostnameVerifier(hostnameVerifier);  
		    schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
		    // Replaces the process-wide default verifier of HttpsURLConnection each time a client
		    // is built.
		    HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
		    ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
		    client = new DefaultHttpClient(cm, params);
	    } catch (Exception e) {
	        client = new DefaultHttpClient();
		}

		return client;
	}
}
