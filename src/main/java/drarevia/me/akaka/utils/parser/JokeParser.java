package drarevia.me.akaka.utils.parser;

import android.support.annotation.Nullable;
import android.util.Log;

import com.socks.okhttp.plus.parser.OkJsonParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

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
            // no "data" array, ends in null. T is read from the subclass's type argument, so
            // callers write new JokeParser<X>() {}.
            data = new JSONObject(data).getJSONArray("data").toString();
            result = mGson.fromJson(data, ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
