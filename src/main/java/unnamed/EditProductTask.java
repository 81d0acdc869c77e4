/*
 * Sends changes to one product on a background thread and reports the outcome through public
 * fields. The caller sets token, productId, productName and any optional values before start().
 * run builds the form, posts it with a client from createHttpClient and parses the JSON reply.
 * Optional values are sent only when they differ from their unset markers, and after a successful
 * call with a picture, the picture field holds the server's URL instead of what was sent.
 */
package unnamed;

import android.content.Context;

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
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class EditProductTask extends Thread {

	public String token = null;

	public String productName = null;

	public String label = null;

	public int productId = 0;

	public int categoryId = 0;

	public double price = 0.0;

	/**
	 * Input before the call; after an "OK" reply with a non-null value it holds the picture_url
	 * string the server returned.
	 */
	public String picture = null;

	public String notes = null;

	/**
	 * Only 0 and 1 are sent for the three flags; any other value, for example -1, leaves that flag
	 * out of the form.
	 */
	public int flagOnline = 0;

	public int flagShop = 0;

	public int flagFavourite = 0;

	public String result = null;

	public String errorCode = null;

	public int reserved;


	public String operationName = "EDIT PRODUCT";

	public String url = SessionManager.getInstance().getServiceUrl() + "/edit_product";

	public boolean success = false;

	public boolean failed = false;

	public Context context;

	@Override
	public void run() {
		result = null;
		errorCode = null;
		success = false;

		HttpClient httpClient = createHttpClient();
		HttpPost request = new HttpPost(url);
		List<NameValuePair> nameValuePairs = null;

		try {
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("token", token));
			nameValuePairs.add(new BasicNameValuePair("name", productName));
			// The product id is sent in every request, even when it is still the default 0.
			nameValuePairs.add(new BasicNameValuePair("id", Integer.toString(productId)));

			// Zero marks an unset category, so this task cannot send a category id of 0; any other
			// value goes out as its decimal text.
			if (categoryId != 0) {
				nameValuePairs.add(new BasicNameValuePair("id_category", Integer.toString(categoryId)));
			}

			// A price of exactly 0.0 is treated as unset and not sent; otherwise Double.toString
			// is used, so 12.5 goes out as "12.5".
			if (price != 0.0) {
				nameValuePairs.add(new BasicNameValuePair("price", Double.toString(price)));
			}

			if (picture != null) {
				nameValuePairs.add(new BasicNameValuePair("picture", picture));
			}

			if ((flagFavourite == 1) || (flagFavourite == 0)) {
				nameValuePairs.add(new BasicNameValuePair("flag_favourite", Integer.toString(flagFavourite)));
			}

			if ((flagOnline == 1) || (flagOnline == 0)) {
				nameValuePairs.add(new BasicNameValuePair("flag_online", Integer.toString(flagOnline)));
			}

			if ((flagShop == 1) || (flagShop == 0)) {
				nameValuePairs.add(new BasicNameValuePair("flag_shop", Integer.toString(flagShop)));
			}

			request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpResponse response = httpClient.execute(request);

			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			String responseString = "";
			// For a non-200 status responseString stays empty, new JSONObject("") throws, and the
			// catch sets failed.
			if (statusCode == 200) {
				byte[] responseByte = EntityUtils.toByteArray(response.getEntity());
				responseString = new String(responseByte, "UTF-8");
			}

			JSONObject jsonTokenInfo = new JSONObject(responseString);
			result = jsonTokenInfo.getString("result");
			errorCode = jsonTokenInfo.getString("error_code");
			// Any result other than the exact string "OK" sets failed while leaving result and
			// errorCode readable by the caller.
			if (result.equals("OK")) {
				success = true;
				failed = false;
				// an uploaded picture is replaced by the URL the server stored it under
				if (picture != null) {
					// getString throws if picture_url is missing, which sends control to the catch
					// and sets failed.
					picture = jsonTokenInfo.getString("picture_url");
				}
			} else {
				success = false;
				failed = true;
			}
		} catch (UnsupportedEncodingException e) {
			failed = true;
		} catch (Exception e) {
			failed = true;
		}
	}

	/**
	 * Registers only https on port 443 with a strict host name verifier and also installs that
	 * verifier as the default for every HttpsURLConnection in the process. On any exception it
	 * falls back to a DefaultHttpClient with library defaults.
	 */
	public HttpClient createHttpClient() {

		DefaultHttpClient httpClient = null;
		try {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");

			SchemeRegistry registry = new SchemeRegistry();

			X509HostnameVerifier hostnameVerifier = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;

			SSLSocketFactory factory = SSLSocketFactory.getSocketFactory();
			factory.setHostnameVerifier(hostnameVerifier);

			registry.register(new Scheme("https", factory, 443));

			HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);

			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
			httpClient = new DefaultHttpClient(ccm, params);
		} catch (Exception e) {
			httpClient = new DefaultHttpClient();
		}
		return httpClient;
	}

}
