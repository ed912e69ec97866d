/*
 * Fetches exchange rates for one date with a plain GET to a public rates service and parses the
 * XML reply with ExchangeRate's parser. It also forces HTTP/1.1 on the client that runs the
 * request.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import by.st.bmobile.network.requests.BaseBMobileRequest;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Запрос курсов валют
 */
public abstract class ExchangeRateRequest extends BaseBMobileRequest<List<ExchangeRate>> {
    /**
     * Created lazily on first use and then shared by every instance.
     */
    public static DateFormat dateFormat;

    public ExchangeRateRequest(@NonNull Context context, @NonNull Date date) {
        // Only the request is passed to the base constructor here, with no cache key.
        super(context, buildUrlRequest(date));
    }

    public static Request buildUrlRequest(Date date) {
        if (dateFormat == null) {
            // The pattern writes the month, day and four-digit year separated by slashes, with
            // month and day padded to two digits, using the default locale.
            dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        }
        return new Request.Builder()
                .url("https://services.nbrb.by/XmlExRates.aspx?ondate=" + dateFormat.format(date))
                .build();
    }

    @Override
    public List<ExchangeRate> parseResponse(Response response) {
        return parseXmlResponse(ExchangeRate.xmlParser(), response);
    }

    /**
     * Настройка клиента, который будет выполнять запрос
     * Устанавливает http1.1 протокол
     *@param client Настроенный клиент
     */
    @Override
    public void configureClient(OkHttpClient client) {
        super.configureClient(client);
        // The protocol list is replaced after the base setup, so only HTTP/1.1 is offered.
        client.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
    }
}
