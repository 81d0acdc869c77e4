package unnamed;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.MessageDigest;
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
import org.json.JSONObject;

//Classe di utils/thread per gestire il Login con una URL di partenza
public class LoginRequestTask extends Thread {
	
	//Dichiarazione proprietà
	public String applicationSettingId, settingName, logoUrl, firstColour, secondColour, thirdColour, fourthColour, enablePayment;
    public Boolean digitEnabled, magneticEnabled, otherEnabled, productEnabled;
    public boolean bookingEnabled;
	public String username, rawPassword; //username e password
	public String deviceModel, volumeIn, volumeOut; //model del dispositivo e volumi
	public String token = null;
	public String result = null;
	public String errorCode = null;
	public String company = null;
	public String dailyAmount = null;
	public String inVolume = null;
	public String outVolume = null;
	public Boolean calibration;
	public Boolean last = false;
	public Boolean mandatory = false;
	public String link = null;
	
	//Definisco dei TAG vari
	public String logTag = "LOGIN"; //tag
	public String loginUrl = SessionManager.getInstance().getServiceUrl() + "/login";
	public boolean loggedIn = false; //indica se si è loggati
	public boolean hasError = false; //indica se si è verificato un errore
	
	@Override //metodo di avvio del thread 
	public void run() {
		
		String myString;
		HttpClient httpclient = this.createHttpClient();
        HttpPost httppost = new HttpPost(loginUrl);

        try {
        	
        	//Preparo la stringa con MD5
            myString = "YOUR_PASSWORD_SALT" + rawPassword;
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(myString.getBytes());
            byte messageDigest[] = digest.digest();
 
            //Finalizzo la stringa con MD5
            StringBuilder hexString = new StringBuilder();
            for (byte digestByte : messageDigest) 
            {
                String h = Integer.toHexString(0xFF & digestByte);
                while  (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
 
            //Preparo la stringa con SHA1
            MessageDigest sha1 = MessageDigest.getInstance("SHA1");
            sha1.update(hexString.toString().getBytes());
            byte messageDigest2[] = sha1.digest();
            
            //Finalizzo tutto
            StringBuilder hexString2 = new StringBuilder();
            for (byte digestByte : messageDigest2) 
            {
                String h = Integer.toHexString(0xFF & digestByte);
                while  (h.length() < 2)
                    h = "0" + h;
                hexString2.append(h);
            }
            
            // Parametri di richiesta 
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("username", this.username));
            nameValuePairs.add(new BasicNameValuePair("password", hexString2.toString()));
            if(this.deviceModel != null) {
            	nameValuePairs.add(new BasicNameValuePair("dev_model", this.deviceModel));
            }
            
            if(this.volumeIn != null) {
            	nameValuePairs.add(new BasicNameValuePair("volume_in", this.volumeIn));
            }
            
            if(this.volumeOut != null) {
            	nameValuePairs.add(new BasicNameValuePair("volume_out", this.volumeOut));
            }
            
            //Imposto i parametri
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
            HttpResponse response = httpclient.execute(httppost); //eseguo
            StatusLine statusLine = response.getStatusLine();
            
            String restponseString = "";
            if(statusLine.getStatusCode() == HttpStatus.SC_OK){
            	byte[] bytes = EntityUtils.toByteArray(response.getEntity());
    			restponseString = new String (bytes, "UTF-8");
            }
            
            //Converto la risposta in JSON
			JSONObject jsonObject = new JSONObject(restponseString);
			this.result = jsonObject.getString("result");
			this.errorCode = jsonObject.getString("error_code");
			if(this.result.equals("OK_LOGIN")) {
				this.loggedIn = true;
				this.token = jsonObject.getString("token");
				if(jsonObject.has("company")) this.company = jsonObject.getString("company");
				if(jsonObject.has("daily_amount")) this.dailyAmount = jsonObject.getString("daily_amount");
				if(jsonObject.has("in_volume")) this.inVolume = jsonObject.getString("in_volume");
				if(jsonObject.has("out_volume")) this.outVolume = jsonObject.getString("out_volume");
				this.calibration = false;
				if(jsonObject.has("calibration")) this.calibration = jsonObject.getString("calibration").equals("1");
				if(jsonObject.has("is_last")) this.last = jsonObject.getBoolean("is_last");
				if(jsonObject.has("is_mandatory")) this.mandatory = jsonObject.getBoolean("is_mandatory");
				if(jsonObject.has("link")) this.link = jsonObject.getString("link");
                if(jsonObject.has("app_setting")){
                    String appSetting = jsonObject.getString("app_setting");
                    JSONObject jsonObject2 = new JSONObject(appSetting);
                    if(jsonObject2.has("id_application_setting")) applicationSettingId = jsonObject2.getString("id_application_setting");
                    if(jsonObject2.has("name")) settingName = jsonObject2.getString("name");
                    if(jsonObject2.has("logo")) {
                        logoUrl = jsonObject2.getString("logo");
                        try {
                            downloadLogo();
                        } catch (IOException e) {
                            Log.w(logTag, "Logo non scaricato", e);
                        }
                    }
                    if(jsonObject2.has("digit"))digitEnabled = jsonObject2.getString("digit").equals("1");
                    if(jsonObject2.has("magnetic"))magneticEnabled = jsonObject2.getString("magnetic").equals("1");
                    if(jsonObject2.has("other"))otherEnabled = jsonObject2.getString("other").equals("1");
                    if(jsonObject2.has("product"))productEnabled = jsonObject2.getString("product").equals("1");
                    if(jsonObject2.has("booking"))bookingEnabled = jsonObject2.getString("booking").equals("1");
                    if(jsonObject2.has("first_colour"))firstColour = jsonObject2.getString("first_colour");
                    if(jsonObject2.has("second_colour"))secondColour = jsonObject2.getString("second_colour");
                    if(jsonObject2.has("third_colour"))thirdColour = jsonObject2.getString("third_colour");
                    if(jsonObject2.has("fourth_colour"))fourthColour = jsonObject2.getString("fourth_colour");
                    if(jsonObject2.has("enable_payment")) enablePayment = jsonObject2.getString("enable_payment");
                }
                else{loggedIn = false;}
			}
        }
        catch(Exception e){
            hasError = true;
			this.loggedIn = false;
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
            Log.d("LOGIN", e.getMessage());
			httpClient = new DefaultHttpClient();			
		}
		
		return httpClient;
	}

    //Scarica la logo ------------------------------------------------------------------------------
    private void downloadLogo() throws IOException {
        String name = "logo.jpg";
        downloadFile(logoUrl, name);
    }

    public void downloadFile(String fileUrl, String fileName) throws IOException {
        try (InputStream in = new URL(fileUrl).openStream()) {
            File sdcard = Environment.getExternalStorageDirectory();
            try (OutputStream out = new FileOutputStream(sdcard + "/" + fileName)) {
                byte[] buf = new byte[2048];
                int n = 0;
                while (-1 != (n = in.read(buf, 0, buf.length))) {
                    out.write(buf, 0, n);
                }
            }
        }
    }
}
