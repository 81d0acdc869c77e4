/*
 * Downloads the product catalogue for a token on a background thread and fills lists of Product
 * and Category from the JSON reply. The caller sets token and, optionally, timestamp, then calls
 * start(). run posts them with a client from createHttpClient. On an "OK_PRODUCTS" reply it reads
 * the product count and the reply's timestamp, parses both arrays when the count is not "0", and
 * then stores the new timestamp through the shared SessionManager. The caller reads the outcome
 * from the public fields once the thread has ended.
 */
package unnamed;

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
import org.json.JSONArray;
import org.json.JSONObject;

public class GetProductsTask extends Thread {

	public String token = null;

	/**
	 * Optional input: when null the timestamp key is left out of the form, otherwise it is sent as
	 * given.
	 */
	public String timestamp = null;

	/**
	 * Output, taken from the reply's timestamp field and passed to SessionManager.saveTimestamp
	 * after a successful parse.
	 */
	public String lastTimestamp = null;

	public String result = null;

	public String errorCode = null;

	public List<Product> products = null;

	public List<Category> categories = null;


	public String operationName = "GETPRODUCTS";

	public String url = SessionManager.getInstance().getServiceUrl() + "/get_products";

	public boolean success = false;

	public boolean failed = false;

	/**
	 * Kept as the server's text, not a number, and compared with "0" as a string.
	 */
	public String productCount = "0";

	@Override
	public void run() {
		result = null;
		errorCode = null;
		HttpClient httpClient = createHttpClient();
		HttpPost request = new HttpPost(url);
		List<NameValuePair> nameValuePairs = null;

		try {
			nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("token", token));
			if (timestamp != null) {
				nameValuePairs.add(new BasicNameValuePair("timestamp", timestamp));
			}

			request.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

			HttpResponse response = httpClient.execute(request);

			StatusLine statusLine = response.getStatusLine();
			int statusCode = statusLine.getStatusCode();
			String responseString = "";
			// A non-200 status leaves the string empty; new JSONObject("") throws and the catch
			// sets failed.
			if (statusCode == 200) {
				byte[] responseByte = EntityUtils.toByteArray(response.getEntity());
				responseString = new String(responseByte, "UTF-8");
			}
			JSONObject jsonTokenInfo = new JSONObject(responseString);
			result = jsonTokenInfo.getString("result");
			errorCode = jsonTokenInfo.getString("error_code");
			if (result.equals("OK_PRODUCTS")) {
				productCount = jsonTokenInfo.getString("num_products");
				lastTimestamp = jsonTokenInfo.getString("timestamp");
				// When num_products is "0", products and categories stay null and are not filled,
				// yet the reply still counts as success and its timestamp is saved.
				if (!productCount.equals("0")) {
					products = new ArrayList();
					categories = new ArrayList();
					JSONArray jsonProducts = jsonTokenInfo.getJSONArray("products");
					for (int i = 0; i < jsonProducts.length(); i++) {
						Product p = new Product();
						p.setCategory(jsonProducts.getJSONObject(i).getString("category"));
						p.setCategoryId(jsonProducts.getJSONObject(i).getInt("id_category"));
						p.setProductName(jsonProducts.getJSONObject(i).getString("product"));
						p.setProductId(jsonProducts.getJSONObject(i).getInt("id_product"));
						// getDouble accepts a JSON number or numeric text; anything else throws
						// and the whole fetch fails.
						p.setPrice(jsonProducts.getJSONObject(i).getDouble("price"));
						p.setPictureUrl(jsonProducts.getJSONObject(i).getString("url_picture"));
						// Only the exact text "1" marks a product visible or favourite; "0",
						// "true" or any other value gives false.
						if (jsonProducts.getJSONObject(i).getString("visible").equals("1")) {
							p.setVisible(true);
						} else {
							p.setVisible(false);
						}
						if (jsonProducts.getJSONObject(i).getString("is_fav").equals("1")) {
							p.setFavorite(true);
						} else {
							p.setFavorite(false);
						}
						products.add(p);
					}
					// Categories are parsed only in this branch, so a reply with zero products
					// yields no category list even if it carries one.
					JSONArray jsonCategories = jsonTokenInfo.getJSONArray("categories");
					for (int i = 0; i < jsonCategories.length(); i++) {
						Category c = new Category();
						c.setName(jsonCategories.getJSONObject(i).getString("name"));
						c.setIdCategory(jsonCategories.getJSONObject(i).getInt("id"));
						categories.add(c);
					}
				}
				// Only a fully parsed reply succeeds and moves the stored timestamp on, so a
				// product that fails to parse is fetched again next time.
				success = true;
				SessionManager.getInstance().saveTimestamp(lastTimestamp);
			}
		} catch (Exception e) {
			failed = true;
		}
	}

	/**
	 * Sets up HTTP/1.1 with UTF-8 content and registers only https on port 443 with strict host
	 * name checking. It also installs that verifier as the HttpsURLConnection default for the
	 * whole process. Any setup exception yields a DefaultHttpClient with library defaults.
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
