/*
 * Test helper that does the AIR runtime's part under Robolectric: an Activity, the extension and
 * its context created as AIR creates them, calls by key, and what Android does once time passes.
 * A loopback HTTP server, also set as the JVM's HTTP proxy, records every request and serves the
 * config XML at /config/<version>.
 */
package com.seltevel.ane.AirSelteVel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public abstract class AirHost {

	protected final List<String> requests = new CopyOnWriteArrayList<String>();
	protected HttpServer server;
	protected String base_url;
	protected Activity activity;
	protected AirSelteVelExtension extension;
	protected FREContext context;
	protected Map<String, FREFunction> functions;

	@Before
	public void startAir() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", _exchange -> {
			String _path = _exchange.getRequestURI().getPath();
			requests.add(_exchange.getRequestURI().toString());
			byte[] _body = ("<config><notification><notification_app_update><version>" + _path.substring(_path.lastIndexOf('/') + 1)
					+ "</version><androidmarketurl>market://details?id=com.example.game</androidmarketurl>"
					+ "<androidweburl>https://example.com/game</androidweburl></notification_app_update></notification></config>").getBytes();
			_exchange.sendResponseHeaders(_path.startsWith("/config/") ? 200 : 404, _body.length);
			try (OutputStream _out = _exchange.getResponseBody()) {
				_out.write(_body);
			}
		});
		server.start();
		base_url = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());

		activity = Robolectric.buildActivity(Activity.class).setup().get();
		extension = new AirSelteVelExtension();
		extension.initialize();
		context = extension.createContext("");
		context.setActivity(activity);
		functions = context.getFunctions();
	}

	@After
	public void stopAir() {
		context.dispose();
		extension.dispose();
		server.stop(0);
	}

	/** Calls a function by its key as ActionScript does: String, Integer and Boolean arguments. */
	protected FREObject call(String _name, Object... _values) {
		FREObject[] _args = new FREObject[_values.length];
		for (int i = 0; i < _values.length; i++) {
			Object _value = _values[i];
			_args[i] = _value instanceof Integer ? FREObject.newObject((Integer) _value)
					: _value instanceof Boolean ? FREObject.newObject((Boolean) _value) : FREObject.newObject((String) _value);
		}
		return functions.get(_name).call(context, _args);
	}

	protected ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
	}

	/** Fires the alarms set now, as Android does once their time has come. */
	protected void fireAlarms() {
		for (ShadowAlarmManager.ScheduledAlarm _alarm : new ArrayList<ShadowAlarmManager.ScheduledAlarm>(alarms().getScheduledAlarms())) {
			alarms().fireAlarm(_alarm);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper, as background tasks and threads finish, until the condition holds. */
	protected void await(BooleanSupplier _condition) throws InterruptedException {
		for (int i = 0; i < 500 && !_condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(_condition.getAsBoolean());
	}

	protected boolean requested(String _part) {
		return requests.stream().anyMatch(_request -> _request.contains(_part));
	}
}
