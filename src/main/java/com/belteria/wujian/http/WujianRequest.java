/*
 * Posts its params as a URL-encoded form. On Volley's worker thread it parses the whole body, read
 * as UTF-8 JSON, into the model class with Gson. Any runtime failure during parsing becomes a
 * ParseError. Results then go to the listener on the main thread.
 */
package com.belteria.wujian.http;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.belteria.wujian.bean.Model;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A form POST to the API whose JSON answer is read as the given Model class. Nothing is delivered
 * without a listener.
 */
public class WujianRequest extends Request<Model> {

	private final Map<String, String> params;
	private final Class<? extends Model> type;
	private PairCallback listener;

	public WujianRequest(String url, Map<String, String> params, Class<? extends Model> type) {
		// Volley's own error listener is null. Errors reach the PairCallback through the
		// overridden deliverError instead.
		super(Method.POST, url, null);
		this.params = params;
		this.type = type;
	}

	public void setListener(PairCallback listener) {
		this.listener = listener;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected Response<Model> parseNetworkResponse(NetworkResponse response) {
		try {
			Model model = new Gson().fromJson(
					new String(response.data, StandardCharsets.UTF_8), type);
			return Response.success(model, HttpHeaderParser.parseCacheHeaders(response));
		} catch (RuntimeException e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(Model model) {
		if (listener != null) {
			listener.onSuccess(model);
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		if (listener != null) {
			// A ParseError built from an exception carries no response, so a bad JSON body also
			// arrives as -1. A 500 answer arrives as 500.
			listener.onError(error.networkResponse == null ? -1 : error.networkResponse.statusCode);
		}
	}
}
