/*
 * Runs as a thread that sends magnetData as a UTF-8 form POST to the book_payment endpoint and
 * turns a reply of the form key=value&key=value into a PaymentRecord. Callers set magnetData
 * before start(), then, once the thread ends, read success, failed and paymentInfo. run() gets its
 * client from createHttpClient(), which registers only https on port 443 with strict host checks
 * and falls back to a default client if that setup throws.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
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

//Thread per recuperare i dati di un pagamento prenotato
public class BookPaymentTask extends Thread {
	
	public String magnetData = null;
	public String terminalId = null;
	public String serialNumber = null;
	public String amountText = null;
	public PaymentRecord paymentInfo = null;

	//Definisco dei TAG vari
	public String stateTag = "POSSTATE"; //tag del POSSTATE
	/**
	 * Built once, when the object is created, so a later change to the session's service URL does
	 * not reach this task.
	 */
	public String bookPaymentUrl = SessionManager.getInstance().getServiceUrl() + "/book_payment";
	/**
	 * Both flags stay false when the status is not 200 or the reply lacks '=' or '&'.
	 */
	public boolean success = false; //indica se la risposta contiene i dati del pagamento
	public boolean failed = false; //indica se la richiesta è andata in errore
	
	@Override //metodo di avvio del thread 
	public void run() {
		
		HttpClient httpclient = this.createHttpClient();
        HttpPost httppost = new HttpPost(bookPaymentUrl);

        try {
            // Parametri di richiesta 
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            // With magnetData null the form body is sent empty.
            if (this.magnetData != null) nameValuePairs.add(new BasicNameValuePair("magnet", this.magnetData));
            
            //Imposto i parametri e la sessione
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            HttpResponse response = httpclient.execute(httppost); //eseguo
            StatusLine statusLine = response.getStatusLine();
            String restponseString = "";
            
            // Any status other than 200 leaves the string empty, so the check below rejects it and
            // sets success to false without setting failed.
            if(statusLine.getStatusCode() == HttpStatus.SC_OK){
            	byte[] bytes = EntityUtils.toByteArray(response.getEntity());
    			restponseString = new String (bytes, "UTF-8");}
            
            // Both characters are required, so a reply holding a single pair such as "amount=100"
            // is not parsed.
            if(restponseString.contains("=") && restponseString.contains("&")) { //se c'è un &,viene trattato come GET
	            
	            //Processo la stringa nel formato chiave=valore&chiave=valore
	            this.paymentInfo = new PaymentRecord();
	            String[] pairs = restponseString.split("&");
	            for (String pair : pairs) {
	    		    // A pair with an empty value, such as "return=", splits into one element and
	    		    // is skipped. A value that itself contains '=' keeps only the text before the
	    		    // second '='.
	    		    String[] keyVal = pair.split("=");
	    		    if(keyVal.length >= 2) {
	    		    	// The amount comes in hundredths: "amount=1250" gives 12.5. Text that is
	    		    	// not a number throws, which sets failed and leaves paymentInfo partly
	    		    	// filled.
	    		    	if(keyVal[0].equals("amount")) this.paymentInfo.setAmount(Double.valueOf(keyVal[1]) / 100);
	    		    	else if(keyVal[0].equals("id_book")) this.paymentInfo.setStan(keyVal[1]);
	    		    	else if(keyVal[0].equals("id_payment")) this.paymentInfo.setAuthCode(keyVal[1]);
	    		    	else if(keyVal[0].equals("id_payment_jusp")) this.paymentInfo.setIdPayment(keyVal[1]);
	    		    	else if(keyVal[0].equals("user_description")) this.paymentInfo.setTimestamp(keyVal[1]);
	    		    	else if(keyVal[0].equals("id_application")) {
	    		    		String temp = keyVal[1];
	    		    		// "T01_0" gives tid "T01" and approved true. A value with no '_'
	    		    		// throws on splitted[1], which sets failed.
	    		    		String[] splitted = temp.split("_");
	    		    		this.paymentInfo.setTid(splitted[0]);
	    		    		this.paymentInfo.setApproved(splitted[1].equals("0"));
	    		    	}
	    		    	else if(keyVal[0].equals("type_el")) this.paymentInfo.setAcquirer(keyVal[1]);
	    		    	else if(keyVal[0].equals("type_op")) this.paymentInfo.setResult(keyVal[1]);
	    		    	else if(keyVal[0].equals("ws_name")) this.paymentInfo.setDevice(keyVal[1]);
	    		    	else if(keyVal[0].equals("return")) this.paymentInfo.setDescription(keyVal[1]);
	    		    	else if(keyVal[0].equals("send")) this.paymentInfo.setVoidable(keyVal[1].equals("1"));
	    		    	else if(keyVal[0].equals("sign")) this.paymentInfo.setRefundable(keyVal[1].equals("1"));
	    		    	else if(keyVal[0].equals("instant")) this.paymentInfo.setCancellable(keyVal[1].equals("1"));
	    		    }
	    		}
	            
	    		// Set even when no known key matched, so the record may be empty.
	    		this.success = true;
    		}
            
            else this.success = false;
	            
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			this.failed = true;
		} catch (Exception e) {
			// Network errors and parsing errors both end here, and any fields parsed before the
			// error stay in paymentInfo.
			e.printStackTrace();
			this.failed = true;
		}
	}
	
	//Creo il client per eseguire il POST
	public HttpClient createHttpClient() {
		
		DefaultHttpClient httpClient;
		
		try {
			
			SchemeRegistry schemeRegistry = new SchemeRegistry(); //definisco un registro
			HttpParams params = new BasicHttpParams();
	    	HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	    	HttpProtocolParams.setContentCharset(params, "UTF-8");
			
	    	//register https protocol in httpsschemeRegistry
			X509HostnameVerifier hostnameVerifier = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			sf.setHostnameVerifier(hostnameVerifier);
    		// Only https is registered, so an http service URL fails at execute time and sets
    		// failed.
    		schemeRegistry.register(new Scheme("https", sf, 443));
    		// This default applies JVM-wide to every HttpsURLConnection, not only to this client.
    		HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
    	    //create http manager connection using paramaeter and schemeregistry
        	ClientConnectionManager cm = new ThreadSafeClientConnManager(params,schemeRegistry);
	    	// The thread-safe manager shares the same params as the client, so HTTP/1.1 and UTF-8
	    	// apply to every request it makes.
	    	httpClient = new DefaultHttpClient(cm, params);
			
		}
		
		catch(Exception e){
			//Se c'è un errore in creazione o con SSL, hack default generico
			httpClient = new DefaultHttpClient();			
		}
		
		return httpClient;
	}
}
