/*
 * Declares one step that turns a response body and its parsed JSON into a ParseResult.
 */
package app.parse;

import S6.f_2;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseParser {
    ParseResult parse(f_2 responseBody, JSONObject jsonResponse) throws JSONException;
}
