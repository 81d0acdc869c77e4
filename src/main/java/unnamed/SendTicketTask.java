/*
 * Asks the service, on a worker thread, to deliver the receipt of one payment to an email address
 * or phone number, and records whether it was sent. The caller sets token and payment, starts the
 * thread, then reads result, errorCode, sent and failed. run turns the Receipt's non-null fields
 * into a form and posts it through the client from createHttpClient. sent is set only on OK_SEND,
 * and any exception sets failed.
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
 * Questo webservice permette al client di inviare lo scontrino
 * associato a un pagamento.
 *
 */
public class SendTicketTask extends Thread {

	//token identificativo della sessione
	public String token = null;
	//dati contenuti nel singolo pagamento da mandare al servizio
	public Receipt payment = null;
	//OK_SEND in caso di successo
	public String result = null;
	public String errorCode = null;
	public String invalidParamsMessage = "Parametri vuoti, inesistenti o dimensioni/tipi errati";
	public String requestType = "SENDTICKET";
	/**
	 * Computed once per task, at construction time, from the SessionManager singleton's service
	 * URL.
	 */
	public String url = SessionManager.getInstance().getServiceUrl() + "/sendticket";
	public boolean sent = false;
	public boolean failed = false;
	
	@Override
	public void run() {
		HttpClient httpClient = null;
		httpClient = createHttpClient();
		//Setup the POST request
		HttpPost req = new HttpPost(url);
		
		try {
			//Creo i parametri 
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The token is always sent. payment must be set before run, because a null payment
			// throws here and the catch marks the task failed.
			params.add(new BasicNameValuePair("token", token));
			if (payment.paymentIdRemote != null)
				params.add(new BasicNameValuePair("id_payment", payment.paymentIdRemote));
			if (payment.email != null)
				params.add(new BasicNameValuePair("email", payment.email));
			if (payment.phoneNumber != null)
				params.add(new BasicNameValuePair("phone_number", payment.phoneNumber));
			// The Receipt's signature travels under the key uploaded. Each optional field is
			// omitted when it is null.
			if (payment.signature != null)
				params.add(new BasicNameValuePair("uploaded", payment.signature));
			UrlEncodedFormEntity form = new UrlEncodedFormEntity(params, "UTF-8"); 
			//Add form to Post
			req.setEntity(form);
			
			//Execution request
			HttpResponse response = httpClient.execute(req);
			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			// Left empty on a non-200 status, so parsing throws and the task ends with failed
			// true.
			String rawResponse = "";
		    //Risposta OK
			if(statusCode == 200){
				byte[] responseByte = EntityUtils.toByteArray(response.getEntity());
				rawResponse = new String (responseByte, "UTF-8");
			}
			JSONObject jObject = new JSONObject(rawResponse);
			result = jObject.getString("result");
			// A reply without error_code throws here, after result has already been stored.
			errorCode = jObject.getString("error_code");
			// Any other result leaves both sent and failed false.
			if (result.equals("OK_SEND"))
	            sent = true;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			failed = true;
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		}
	}
	
	/**
	 * Returns a client restricted to https on port 443 with strict hostname verification, or a
	 * default client if building it throws.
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
		    // Also replaces the default hostname verifier used by every HttpsURLConnection in the
		    // process.
		    HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
		    ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
		    client = new DefaultHttpClient(cm, params);
	    } catch (Exception e) {
	        client = new DefaultHttpClient();
		}

		return client;
	}

}
