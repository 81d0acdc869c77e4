package unnamed;

import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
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

//Thread per inviare un pagamento al server
public class PaymentSendTask extends Thread {
	
	//Definisco dei TAG vari
	public String paymentTag = "PAYMENT";
	public String paymentUrl = SessionManager.getInstance().getServiceUrl() + "/payment";
	
	//Risultati della chiamata
	public boolean success = false;
	public boolean failed = false; //indica se la richiesta è andata in errore
	
	//Parametri della richiesta
	ArrayList requestParams = new ArrayList();
	
	//Attributi da passare al server
	public String token = null; //token di autenticazione
	public Payment transactionRequest = null;
    public String result = null;
    public String paymentId = null;
    public String errorCode = null;
	
	@Override //metodo di avvio del thread
	public void run() {
		
		if(this.transactionRequest != null) {
			
			HttpClient httpclient = this.createHttpClient();
	        HttpPost httppost = new HttpPost(paymentUrl);
	        
			try{
				 
				//Parametri di richiesta
				requestParams.add(new BasicNameValuePair("token", this.token));
				if(this.transactionRequest.terminalId != null) requestParams.add(new BasicNameValuePair("tid", this.transactionRequest.terminalId));
				if(this.transactionRequest.serialNumber != null) requestParams.add(new BasicNameValuePair("serial_number", this.transactionRequest.serialNumber));
				if(this.transactionRequest.description != null) requestParams.add(new BasicNameValuePair("description", this.transactionRequest.description));
				if(this.transactionRequest.authorizationCode != null) requestParams.add(new BasicNameValuePair("authorization_code", this.transactionRequest.authorizationCode));
				if(this.transactionRequest.onlineFlag != null) requestParams.add(new BasicNameValuePair("n_online", this.transactionRequest.onlineFlag));
				if(this.transactionRequest.geolocation != null) requestParams.add(new BasicNameValuePair("geolocation", this.transactionRequest.geolocation));
				if(this.transactionRequest.pan != null) requestParams.add(new BasicNameValuePair("pan", this.transactionRequest.pan));
				if(this.transactionRequest.stan != null) requestParams.add(new BasicNameValuePair("stan", this.transactionRequest.stan));
				if(this.transactionRequest.actionCode != null) requestParams.add(new BasicNameValuePair("action_code", this.transactionRequest.actionCode));
				
				if(this.transactionRequest.amount != null) requestParams.add(new BasicNameValuePair("amount", this.transactionRequest.getAmountFormatted()));
				
				if(this.transactionRequest.paymentType != null) requestParams.add(new BasicNameValuePair("payment_type", this.transactionRequest.paymentType));
				if(this.transactionRequest.ticket != null) requestParams.add(new BasicNameValuePair("ticket", this.transactionRequest.ticket));
				if(this.transactionRequest.timestamp != null) requestParams.add(new BasicNameValuePair("timestamp", this.transactionRequest.timestamp));
				if(this.transactionRequest.result != null) requestParams.add(new BasicNameValuePair("result", this.transactionRequest.result));
				if(this.transactionRequest.acquirer != null) requestParams.add(new BasicNameValuePair("acquirer", this.transactionRequest.acquirer));
				if(this.transactionRequest.products != null) requestParams.add(new BasicNameValuePair("payments", this.transactionRequest.products));
				if(this.transactionRequest.application != null) requestParams.add(new BasicNameValuePair("id_application", this.transactionRequest.application));
				if(this.transactionRequest.paymentUser != null) requestParams.add(new BasicNameValuePair("id_payment_user", this.transactionRequest.paymentUser));
				if(this.transactionRequest.reserved4 != null) requestParams.add(new BasicNameValuePair("contract_code", this.transactionRequest.reserved4));
				if(this.transactionRequest.reserved5 != null) requestParams.add(new BasicNameValuePair("id_contract_tid", this.transactionRequest.reserved5));
				if(this.transactionRequest.reserved3 != null) requestParams.add(new BasicNameValuePair("token", this.transactionRequest.reserved3));

				//Imposto i parametri e la sessione
	            httppost.setEntity(new UrlEncodedFormEntity(requestParams, HTTP.UTF_8));
	            HttpResponse response = httpclient.execute(httppost); //eseguo
	            StatusLine statusLine = response.getStatusLine();
	            String restponseString = "";
	            
	            if(statusLine.getStatusCode() == HttpStatus.SC_OK){
	            	byte[] bytes = EntityUtils.toByteArray(response.getEntity());
	    			restponseString = new String (bytes, "UTF-8");}
	            
	            //Analizzo il risultato
				JSONObject jsonObject = new JSONObject(restponseString);
                result = jsonObject.getString("result");
                errorCode = jsonObject.getString("error_code");
                
                //Se ho OK, salvo l'id del pagamento
                if(result.equals("OK_PAYMENT")) { //tag di OK
                	this.paymentId = jsonObject.getString("id_payment");
                	success = true;
                }

			}
			
			catch(Exception e){
				failed = true;
			}
			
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
    		schemeRegistry.register(new Scheme("https", sf, 443));
    		HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
    	    //create http manager connection using paramaeter and schemeregistry
        	ClientConnectionManager cm = new ThreadSafeClientConnManager(params,schemeRegistry);
	    	httpClient = new DefaultHttpClient(cm, params);
			
		}
		
		catch(Exception e){
			//Se c'è un errore in creazione o con SSL, hack default generico
			httpClient = new DefaultHttpClient();
		}
		
		return httpClient;
	}
}
