package drarevia.me.akaka.utils.parser;

import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.socks.okhttp.plus.parser.OkJsonParser;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class JokeParser<T> extends OkJsonParser<T> {

    /**
     * is json or not?
     *
     * @param response
     * @return null means not valid
     * @throws IOException
     */
    @Nullable
    @Override
    public T parse(Response response) throws IOException {
        // The body can be read only once, so the text is kept here and parsed from this copy.
        String data = response.body().string();
        T result = null;
        try {
            Log.d("OkCallback", Thread.currentThread().getName());
            // Only the array under "data" goes to Gson. A body that is not a JSON object, or has
            // no "data" array, ends in null.
            data = new JSONObject(data).getJSONArray("data").toString();
            result = mGson.fromJson(data, new TypeToken<T>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
