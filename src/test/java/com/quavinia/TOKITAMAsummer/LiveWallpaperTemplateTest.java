/*
 * Drives the live wallpaper service under Robolectric as the host would. Each test creates the
 * service through start(), shows or hides its wallpaper engine, and sends MotionEvents or
 * accelerometer readings. It then lets time pass and checks Box2D bodies, joints and the clock
 * texts. Idling the paused main looper runs the stub engine's frames; runRealTime also sleeps
 * first, so work timed on the real clock comes due before that frame. Private state is read
 * through get(), so the tests depend on field names in the service and in the stub classes.
 */
package com.quavinia.TOKITAMAsummer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Each test plays the host: it creates the service, shows it and hands it touches and readings. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTemplateTest {
	private LiveWallpaperTemplate service;
	private WallpaperService.Engine engine;
	private PhysicsWorld world;

	private void start() throws Exception {
		// setupService creates the service and calls onCreate, which loads the engine, resources
		// and scene. The wallpaper engine that receives visibility and touches is created
		// separately by onCreateEngine.
		service = Robolectric.setupService(LiveWallpaperTemplate.class);
		engine = service.onCreateEngine();
		world = get(service, "mPhysicsWorld");
	}

	/**
	 * Hides before destroying, so the stub engine's frame callback is taken off the shared main
	 * looper before the next test. The null checks cover a test that failed before start()
	 * finished.
	 */
	@After
	public void hide() {
		if (engine != null) {
			engine.onVisibilityChanged(false);
		}
		if (service != null) {
			service.onDestroy();
		}
	}

	@Test
	public void startLoadsWallsFacesAndClockTexts() throws Exception {
		final long from = System.currentTimeMillis();
		start();
		final long to = System.currentTimeMillis();

		// 103 bodies exist right after creation, with no touch. A finger adds two more, which the
		// drag test checks as 105.
		assertEquals(103, bodies().size());
		// The clock may tick between from and to, so any time inside that window is accepted.
		assertTrue(times(from, to, "HH:mm").contains(service.textHour.getText()));
		assertTrue(times(from, to, "ss").contains(service.textSecond.getText()));
	}

	@Test
	public void shownPiecesFallAndEveryShapeStandsAtItsBody() throws Exception {
		start();
		engine.onVisibilityChanged(true);
		final float before = meanY();

		// Checked inside each frame, after the world's step.
		final int[] astray = {0};
		final List<?> connectors = get(world, "mPhysicsConnectors");
		// The scene runs its handlers in registration order, which is why a handler added now sees
		// each frame's step already done.
		service.scene.registerUpdateHandler(pSecondsElapsed -> {
			for (final Object connector : connectors) {
				try {
					final Shape shape = get(connector, "mShape");
					// Body positions are in metres, so times 32 gives the pixel centre the
					// connector should have set. cpy() keeps scl from changing the vector the body
					// hands back.
					final Vector2 position = ((Body) get(connector, "mBody")).getPosition().cpy().scl(32);
					if (position.dst(shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2) > 0.01f) {
						astray[0]++;
					}
				} catch (final Exception e) {
					// onUpdate cannot throw reflection's checked exceptions, so they are rethrown
					// as a test failure.
					throw new AssertionError(e);
				}
			}
		});

		// Advances the paused looper's clock by 3 s. This runs the 16 ms frames due in that span,
		// 187 of them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		// Mean y must grow by over 5 metres (160 px), so the pieces moved toward larger y.
		assertTrue(meanY() > before + 5);
		assertEquals(0, astray[0]);
	}

	@Test
	public void clockWritesHoursAndSecondsEverySecond() throws Exception {
		start();
		engine.onVisibilityChanged(true);
		// Placeholders go in first, so only a write by the service during the wait can make the
		// checks pass.
		service.textHour.setText("--:--");
		service.textSecond.setText("--");
		final long from = System.currentTimeMillis();

		runRealTime(1500);

		final long to = System.currentTimeMillis();
		assertTrue(times(from, to, "HH:mm").contains(service.textHour.getText()));
		assertTrue(times(from, to, "ss").contains(service.textSecond.getText()));
	}

	@Test
	public void potsuPotsuLiftsOnlyRestingMaruPieces() throws Exception {
		start();
		// Potsu-potsu moves bodies from the engine's update alone, which does not run before the wallpaper shows.
		final Map<Body, Vector2> unshown = positions();
		runRealTime(500);
		assertEquals(unshown, positions());

		engine.onVisibilityChanged(true);
		// The world stands still, so only potsu-potsu moves a body.
		((List<?>) get(service.scene, "mUpdateHandlers")).remove(world);
		for (final Body body : bodies()) {
			if ("maru".equals(body.getUserData())) {
				// These bodies are still moving, and the check after the wait requires potsu-potsu
				// to leave them where they are.
				body.setLinearVelocity(0, 5);
			}
		}
		final Map<Body, Vector2> moving = positions();
		runRealTime(1500);
		// Map equality needs every position to be bit-for-bit the same, since Vector2.equals
		// compares exact floats.
		assertEquals(moving, positions());

		for (final Body body : bodies()) {
			body.setLinearVelocity(0, 0);
		}
		final Map<Body, Vector2> resting = positions();
		runRealTime(1500);

		int lifted = 0;
		for (final Body body : bodies()) {
			if (!"maru".equals(body.getUserData())) {
				assertEquals(resting.get(body), body.getPosition());
			} else if (!resting.get(body).equals(body.getPosition())) {
				// A lifted piece must sit at exactly y = 0.3 metres, with no tolerance.
				assertEquals(0.3f, body.getPosition().y, 0f);
				lifted++;
			}
		}
		// At least one resting maru piece must have been lifted during the 1.5 s.
		assertTrue(lifted > 0);
	}

	@Test
	public void hiddenWallpaperStopsClockAndPotsuPotsuUntilShownAgain() throws Exception {
		start();
		engine.onVisibilityChanged(true);
		engine.onVisibilityChanged(false);
		// Lets anything already due run before the baseline is taken.
		runRealTime(200);
		service.textSecond.setText("--");
		final Map<Body, Vector2> hidden = positions();
		// This is the live list of the stub engine's queued update-thread work, and it only
		// empties on a frame. Frames do not run while hidden, so an unchanged size means nothing
		// was queued.
		final List<?> queued = get(get(service, "mEngine"), "mUpdateThreadRunnables");
		final int queuedWhenHidden = queued.size();

		runRealTime(1500);
		assertEquals("--", service.textSecond.getText());
		assertEquals(hidden, positions());
		assertEquals(queuedWhenHidden, queued.size());

		engine.onVisibilityChanged(true);
		runRealTime(1500);
		// A pattern is used instead of a set of times, because any second written after showing
		// again is acceptable.
		assertTrue(service.textSecond.getText().matches("\\d\\d"));
		assertTrue(!hidden.equals(positions()));
	}

	@Test
	public void fingerDragMakesMovesAndRemovesItsBodiesAndJoint() throws Exception {
		start();
		engine.onVisibilityChanged(true);
		final World box2dWorld = get(world, "mWorld");

		// A down at (240, 400) px adds two bodies and one mouse joint. The joint's target must lie
		// within 0.5 m of (7.5, 12.5) metres.
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		assertEquals(105, bodies().size());
		assertEquals(1, box2dWorld.getJointCount());
		final MouseJoint joint = get(service, "mMouseJointActive");
		assertEquals(240 / 32f, joint.getTarget().x, 0.5f);
		assertEquals(400 / 32f, joint.getTarget().y, 0.5f);

		// A second down while a joint is active must change nothing: the body count and the joint
		// stay the same.
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		assertEquals(105, bodies().size());
		assertSame(joint, get(service, "mMouseJointActive"));

		touch(MotionEvent.ACTION_MOVE, 300, 500);
		// A move sets the target exactly to the point divided by 32, that is (9.375, 15.625).
		assertEquals(new Vector2(300 / 32f, 500 / 32f), joint.getTarget());

		// Up must remove both added bodies and the joint and clear the field. The cancel below
		// must do the same.
		touch(MotionEvent.ACTION_UP, 300, 500);
		assertEquals(103, bodies().size());
		assertEquals(0, box2dWorld.getJointCount());
		assertNull(get(service, "mMouseJointActive"));

		touch(MotionEvent.ACTION_DOWN, 240, 400);
		assertNotNull(get(service, "mMouseJointActive"));
		touch(MotionEvent.ACTION_CANCEL, 240, 400);
		assertEquals(103, bodies().size());
		assertEquals(0, box2dWorld.getJointCount());

		// A down and a move within one frame: the host hands on the down's event object again for the move.
		final MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0);
		engine.onTouchEvent(down);
		down.recycle();
		touch(MotionEvent.ACTION_MOVE, 300, 500);
		// The ground body must stay at the down's point (3.125, 6.25), even though the same event
		// object may since carry the move's values.
		assertEquals(new Vector2(100 / 32f, 200 / 32f), ((Body) get(service, "groundBody")).getPosition());
		assertEquals(new Vector2(300 / 32f, 500 / 32f), ((MouseJoint) get(service, "mMouseJointActive")).getTarget());
	}

	@Test
	public void accelerometerTiltAddsWindAndAShakeIsAmplified() throws Exception {
		final SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		final ShadowSensorManager shadowSensorManager = shadowOf(sensorManager);
		final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor is added before start(), so the sensor manager can report it as the default
		// accelerometer while the service is created.
		shadowSensorManager.addSensor(accelerometer);
		start();
		final World box2dWorld = get(world, "mWorld");

		shadowSensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {0, 9.8f, 0}).build());
		// The upright reading (0, 9.8, 0) must give a gravity within 2 of (0, 1.96), which is 9.8
		// x 0.2.
		assertTrue(box2dWorld.getGravity().dst(0, 9.8f * 0.2f) <= 2f);

		// A device lowered hard on its right edge reads -20 on its x axis: +20 to the right on screen.
		shadowSensorManager.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {-20, 0, 0}).build());
		// The expected value is (1200, 0), from 20 x 0.2 x 300, and it is compared exactly.
		assertEquals(new Vector2(20 * 0.2f * 300, 0), box2dWorld.getGravity());
	}

	private void touch(final int action, final float x, final float y) {
		final MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		engine.onTouchEvent(event);
		event.recycle();
		// Idles 17 ms, one more than the 16 ms frame interval, so at least one frame runs after
		// each touch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
	}

	/** Lets the service's scheduler run in real time, then runs one frame of the engine's update. */
	private static void runRealTime(final long millis) throws InterruptedException {
		// The sleep lets real time pass; idling the looper alone does not.
		Thread.sleep(millis);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
	}

	private List<Body> bodies() {
		final List<Body> bodies = new ArrayList<Body>();
		// Copied to a list so callers can count the bodies and walk them more than once.
		for (final Iterator<Body> it = world.getBodies(); it.hasNext();) {
			bodies.add(it.next());
		}
		return bodies;
	}

	private Map<Body, Vector2> positions() {
		final Map<Body, Vector2> positions = new HashMap<Body, Vector2>();
		for (final Body body : bodies()) {
			// cpy() is needed because the body hands back a vector it reuses. A stored reference
			// would otherwise follow later moves.
			positions.put(body, body.getPosition().cpy());
		}
		return positions;
	}

	private float meanY() {
		float sum = 0;
		for (final Body body : bodies()) {
			sum += body.getPosition().y;
		}
		// With no bodies this is 0/0, which gives NaN in float.
		return sum / bodies().size();
	}

	private static Set<String> times(final long from, final long to, final String pattern) {
		final Set<String> times = new HashSet<String>();
		// Adds one entry per whole second from from, with the last clamped to to. For example,
		// from 58.5 s and to 60.2 s of a minute give seconds 58, 59 and, clamped, 00, so a tick
		// inside the window is covered.
		for (long t = from; t < to + 1000; t += 1000) {
			times.add(new SimpleDateFormat(pattern).format(Math.min(t, to)));
		}
		return times;
	}

	@SuppressWarnings("unchecked")
	private static <T> T get(final Object owner, final String name) throws Exception {
		Class<?> type = owner.getClass();
		// Climbs the superclasses until one declares the field, so fields of a base class are
		// found. If no class declares it, type becomes null above Object and getDeclaredFields
		// throws NullPointerException.
		while (Arrays.stream(type.getDeclaredFields()).noneMatch(field -> field.getName().equals(name))) {
			type = type.getSuperclass();
		}
		final Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		// The cast is unchecked, so a wrong T fails with ClassCastException where the caller
		// assigns the result.
		return (T) field.get(owner);
	}
}
