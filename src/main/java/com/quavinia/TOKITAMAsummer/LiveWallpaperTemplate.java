/*
 * Runs a live wallpaper in which about a hundred sprites and two clock texts fall and tumble
 * inside a walled Box2D world sized to the camera. The engine builds the world in onLoadScene. A
 * single-thread scheduler then posts two repeating tasks onto the engine's update thread: a
 * one-second clock refresh and a 60 ms step that lifts a slow tagged body back to the top edge.
 * Accelerometer readings plus a wandering wind vector set the world gravity. Touch events create,
 * move and destroy a mouse joint that drags a temporary body. onResume and onPause cancel and
 * reschedule the two tasks, and onUnloadResources shuts the scheduler down.
 */
package com.quavinia.TOKITAMAsummer;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.ColorBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.extension.physics.box2d.util.Vector2Pool;
import org.anddev.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

/**
 * The engine drives this class through its load callbacks (engine, resources, scene, then
 * completion). The sensor and touch callbacks hand their work to the update thread that also steps
 * the physics world, so bodies and joints change only between physics steps.
 */
public class LiveWallpaperTemplate extends BaseLiveWallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener,
		IAccelerometerListener {
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 480;
	/**
	 * The 480 by 854 camera size is also the spawn area and the placement of the four walls, so
	 * changing it moves the borders and the random drop range.
	 */
	private static final int CAMERA_HEIGHT = 854;
	private static final int COUNT_HORIZONTAL = 10;
	private static final int COUNT_VERTICAL = 15;
	public static final String SHARED_PREFS_NAME = "livewallpapertemplatesettings";

	// ===========================================================
	// Fields
	// ===========================================================

	private BitmapTextureAtlas mBitmapTextureAtlas;
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(2, 0.1f, 0f);
	private static PhysicsWorld mPhysicsWorld;
	/**
	 * Pixels per meter for this class's own conversions: a touch at x = 320 px becomes 320 / 32 =
	 * 10 m, and the drop range in potsuPotsu is 480 / 32 = 15 m wide.
	 */
	private static float pixelToMeterRatio = 32f;
	private TiledTextureRegion mBoxFaceTextureRegion;
	private TiledTextureRegion mCircleFaceTextureRegion;

	/**
	 * Counts calls to addFace, starting at 1 on the first call, and picks what each call creates:
	 * 3 gives the hour text, 5 the seconds text, 7 a large sprite, and every other value a sprite
	 * chosen by the count modulo 17.
	 */
	private int mFaceCount = 0;
	//傾き
	private Vector2 oldgravity = Vector2Pool.obtain(0, 0);
	/**
	 * Wind vector that persists across accelerometer callbacks; it is changed in place each time
	 * and added to gravity when the tilt is small.
	 */
	private Vector2 kaze = Vector2Pool.obtain(0, 0);
	/**
	 * Toggles each accelerometer callback between subtracting and adding the random wind step, so
	 * the wind wanders around instead of growing in one direction.
	 */
	boolean fkaze = true;

	private SharedPreferences mSharedPreferences;

	private Font mFont;
	private BitmapTextureAtlas mFontTexture;
	/**
	 * Static so that the static createMouseJoint can read it as the joint's anchor body;
	 * ACTION_DOWN assigns it before the joint is built.
	 */
	private static Body groundBody = null;
	private BitmapTextureAtlas tamaTex;
	private BitmapTextureAtlas tamaTex1;
	private BitmapTextureAtlas tamaTex2;
	private BitmapTextureAtlas tamaTex3;
	private BitmapTextureAtlas tamaTex4;
	private BitmapTextureAtlas tamaTex5;
	private BitmapTextureAtlas tamaTex6;
	private BitmapTextureAtlas tamaTex7;
	private BitmapTextureAtlas tamaTex8;
	private BitmapTextureAtlas tamaTex9;
	private BitmapTextureAtlas tamaTex10;
	private BitmapTextureAtlas tamaTex11;
	private BitmapTextureAtlas tamaTex12;
	private BitmapTextureAtlas tamaTex13;
	private BitmapTextureAtlas tamaTex14;
	private BitmapTextureAtlas tamaTex15;
	private BitmapTextureAtlas tamaTex16;
	private BitmapTextureAtlas tamaTex17;

	private TextureRegion tamaTexRegion;
	private TextureRegion tamaTexRegion1;
	private TextureRegion tamaTexRegion2;
	private TextureRegion tamaTexRegion3;
	private TextureRegion tamaTexRegion4;
	private TextureRegion tamaTexRegion5;
	private TextureRegion tamaTexRegion6;
	private TextureRegion tamaTexRegion7;
	private TextureRegion tamaTexRegion8;
	private TextureRegion tamaTexRegion9;
	private TextureRegion tamaTexRegion10;
	private TextureRegion tamaTexRegion11;
	private TextureRegion tamaTexRegion12;
	private TextureRegion tamaTexRegion13;
	private TextureRegion tamaTexRegion14;
	private TextureRegion tamaTexRegion15;
	private TextureRegion tamaTexRegion16;
	private TextureRegion tamaTexRegion17;
	private Sprite tamaTexFace;
	private Handler handler = new Handler();

	// クロックを表示するための変数

	private Text textm = null;

	/**
	 * hourFormat formats the hour text as HH:mm, five characters, which matches the capacity of 5
	 * given to the ChangeableText.
	 */
	private SimpleDateFormat hourFormat = new SimpleDateFormat("HH':'mm");
	/**
	 * Two-digit seconds text for the second clock label, refreshed each second by doSomething.
	 */
	private SimpleDateFormat secondFormat = new SimpleDateFormat("ss");
	ChangeableText textHour;
	ChangeableText textSecond;
	/**
	 * One worker thread runs both repeating tasks; each task only posts a Runnable to the engine,
	 * so no scene or physics call is made from this thread.
	 */
	private ScheduledExecutorService scheduler;
	private ScheduledFuture service;
	Scene scene;
	Body bodyHour;

	// 移動させるためにクラス変数

	private ScheduledFuture<?> service1;
	private ScheduledFuture<?> service2;
	private ScheduledFuture<?> service3;

	BodyDef groundBodyDef = new BodyDef();
	/**
	 * Fixture for the temporary body that follows the finger, with density 2, elasticity 0.1 and
	 * friction 0.
	 */
	FixtureDef yubiObjectDef = PhysicsFactory.createFixtureDef(2, 0.1f, 0f);
	Body yubiObject;
	MouseJoint mjActive = null;
	/**
	 * Non-null exactly while a drag is active: ACTION_DOWN sets it only when it is null, and
	 * ACTION_UP or ACTION_CANCEL clears it after destroying the joint and both helper bodies.
	 */
	private MouseJoint mMouseJointActive = null;
	/**
	 * User-data tag put on sprite bodies; potsuPotsu compares against the same string literal by
	 * reference, so only bodies given this object are ever moved back to the top.
	 */
	private Object tama = "maru";

	private float bgx = 0;
	private float bgy = 0;
	private float bgz = 0;
	private float bgr = 0;
	private float bgg = 0;
	private float bgb = 0;
	private boolean visible;

	@Override
	public org.anddev.andengine.engine.Engine onLoadEngine() {
		// The camera spans the full 480 by 854 pixel area, and the ratio policy keeps that aspect
		// ratio when the wallpaper surface is scaled.
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// Touch handling is set to run on the update thread, the same thread that steps the
		// physics world.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		return new org.anddev.andengine.engine.Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {

		// Each atlas is created, has regions cut from it, and is then loaded into the texture
		// manager; a region whose atlas is never loaded would draw nothing.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Asset paths given to the factory below resolve under gfx/, so this call has to come
		// before any createFromAsset or createTiledFromAsset call.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		mBoxFaceTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(this.mBitmapTextureAtlas, this,
						"yuki.png", 0, 0, 2, 1);

		mEngine.getTextureManager().loadTexture(this.mBitmapTextureAtlas);
		// フォントが格納される領域を確保する
		mFontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// フォントを作成する
		mFont = new Font(mFontTexture, Typeface.create(Typeface.MONOSPACE,
				Typeface.BOLD), 50, true, Color.WHITE);
		// フォントをEngineに登録する
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);

		// Each image gets its own 128 by 128 atlas with its region at the origin, so every image
		// must fit within 128 by 128 pixels.
		this.tamaTex = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex, this, "snow1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex);

		this.tamaTex1 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion1 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex1, this, "k1.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex1);
		this.tamaTex2 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion2 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex2, this, "k2.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex2);
		this.tamaTex3 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion3 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex3, this, "k3.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex3);
		this.tamaTex4 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion4 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex4, this, "k4.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex4);
		this.tamaTex5 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion5 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex5, this, "k5.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex5);
		this.tamaTex6 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion6 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex6, this, "k6.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex6);
		this.tamaTex7 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion7 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex7, this, "k7.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex7);
		this.tamaTex8 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion8 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex8, this, "k8.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex8);
		this.tamaTex9 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion9 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex9, this, "k9.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex9);
		this.tamaTex10 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion10 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex10, this, "k10.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex10);
		this.tamaTex11 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion11 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex11, this, "k11.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex11);
		this.tamaTex12 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion12 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex12, this, "k12.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex12);
		this.tamaTex13 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion13 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex13, this, "k13.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex13);
		this.tamaTex14 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion14 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex14, this, "k14.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex14);
		this.tamaTex15 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion15 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex15, this, "k15.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex15);

		this.tamaTex16 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion16 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex16, this, "k16.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex16);

		this.tamaTex17 = new BitmapTextureAtlas(128, 128,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.tamaTexRegion17 = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.tamaTex17, this, "k17.png", 0, 0);
		mEngine.getTextureManager().loadTexture(this.tamaTex17);

	}

	@Override
	public Scene onLoadScene() {
		// Builds the world, walls and bodies first and only then starts the repeating tasks,
		// because doSomething needs both clock texts to exist.
		this.scene = new Scene(1);
		this.scene.setBackground(new ColorBackground(0.6313726f, 0.7372549f, 0.77254903f));

		this.enableAccelerometerSensor(this);

		// Initial gravity points down the screen (positive y) at Earth's value in meters per
		// second squared; the first accelerometer callback replaces it.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		// ここに床と壁を追加
		final Shape ground = new Rectangle(0, CAMERA_HEIGHT, CAMERA_WIDTH, 0);
		// The four walls are zero-thickness rectangles on the camera edges, turned into static box
		// bodies so that nothing can leave the visible area.
		final Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 0);
		final Shape left = new Rectangle(0, 0, 0, CAMERA_HEIGHT);
		final Shape right = new Rectangle(CAMERA_WIDTH, 0, 0, CAMERA_HEIGHT);

		// Density 0 fits static bodies; elasticity and friction of 0.5 make objects bounce off and
		// slide along the walls.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyType.StaticBody, wallFixtureDef);

		scene.attachChild(ground);
		scene.attachChild(roof);
		scene.attachChild(left);
		scene.attachChild(right);

		// Registering the world as an update handler makes the scene step the physics on every
		// frame, which also moves each connected shape.
		scene.registerUpdateHandler(mPhysicsWorld);

		// Runs 99 times, for counts 1 through 99. Each spawn point is a random pixel inside the
		// camera shifted up and left by 16.
		for (int x = 1; x < 100; x++){
			float pX = (float) (CAMERA_WIDTH * Math.random());
			final float pY = (float) (CAMERA_HEIGHT * Math.random());
			addFace(this.scene, pX-16, pY-16);
		}

		// Debug用クロックのThread

		scheduler = Executors.newSingleThreadScheduledExecutor();
		// 1秒単位に

		service1 = scheduler.scheduleAtFixedRate(new Runnable() {
			public void run() {
				mEngine.runOnUpdateThread(new Runnable() {
					public void run() {

						doSomething();
					}
				});
			}
		}, 1000, 1000, TimeUnit.MILLISECONDS);

		// Posts potsuPotsu every 60 ms, so roughly 16 bodies per second get a chance to be dropped
		// again.
		service2 = scheduler.scheduleAtFixedRate(new Runnable() {
			public void run() {
				mEngine.runOnUpdateThread(new Runnable() {
					public void run() {
						potsuPotsu();
					}
				});
			}
		}, 60, 60, TimeUnit.MILLISECONDS);// 実行間隔はミリ秒

		return this.scene;
	}

	/**
	 * Creates one object per call and attaches it to both the scene and the physics world. The
	 * value of mFaceCount after incrementing selects a clock text, the large sprite, or a regular
	 * sprite. Each branch returns on its own, so exactly one object is added per call.
	 */
	private void addFace(final Scene pScene, final float pX, final float pY) {
		this.mFaceCount++;

		final FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1,
				0.5f, 0.2f);
		// The hour text uses a box body and this separate fixture, while the seconds text uses a
		// round body with the sprite fixture.
		final FixtureDef hourFixtureDef = PhysicsFactory.createFixtureDef(-1,
				1f, 0.2f);

		// ここへ時計を追加
		if (mFaceCount == 5) {

			// Reached on the fifth call; the seconds label starts at the current second so it is
			// correct before the first one-second refresh.
			this.textSecond = new ChangeableText(0, 0, mFont, "00", 5); // 最大5文字に設定
			// 初期化のときの時間
			Date date = new Date();
			textSecond.setText(secondFormat.format(date)); // 初期化のときの時間

			this.textSecond.setColor(0.8627451f, 0.7058824f, 0.078431375f, 1.0f);

			this.scene.attachChild(textSecond);

			// 対応する物理オブジェクト
			final Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, textSecond,
					BodyType.DynamicBody, objectFixtureDef, 30);

			// テキストと物理オブジェクトを接続
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					textSecond, body, true, true));

			return;

		} else if (mFaceCount == 3) {

			// Reached on the third call; bodyHour keeps a reference to this text's body.
			this.textHour = new ChangeableText(0, 0, mFont, "00:00", 5); // 最大5文字に設定
			// 初期化のときの時間
			Date date = new Date();
			textHour.setText(hourFormat.format(date)); // 初期化のときの時間

			this.textHour.setColor(0.8627451f, 0.7058824f, 0.078431375f, 1.0f);

			this.scene.attachChild(textHour);

			// 対応する物理オブジェクト
			bodyHour = PhysicsFactory.createBoxBody(mPhysicsWorld, textHour,
					BodyType.DynamicBody, hourFixtureDef, 30);

			// テキストと物理オブジェクトを接続
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					textHour, bodyHour, true, true));

			return;

		} else {
			// The seventh object is a single large sprite scaled between 1.8 and 2.1, tagged like
			// the others so it can also be dropped again.
			if (mFaceCount == 7) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion16);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(1.8f+0.3f*(float) Math.random()); // 表示サイズの設定
				final Body body = PhysicsFactory.createCircleBody(
						mPhysicsWorld, tamaTexFace, BodyType.DynamicBody,
						objectFixtureDef, 40);
				body.setUserData(tama);
				// スプライトと物理オブジェクトを接続
				mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
						tamaTexFace, body, true, true));

				return;
			} else {

			// All 17 remainders are covered, so tamaTexFace is always set before the body is
			// built. For example, count 20 gives 20 % 17 = 3, which selects region 3 with scale
			// 0.5 + 0.4 × random, between 0.5 and 0.9. Remainders 10 and 16 both use region 10,
			// and remainder 2 uses region 17.
			if (mFaceCount % 17 == 0) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion1);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.5f + 0.5f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 1) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion2);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.5f + 0.5f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 3) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion3);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.5f + 0.4f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 4) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion4);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.3f + 0.5f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 5) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion5);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.5f + 0.5f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 6) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion6);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.5f + 0.5f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 7) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion7);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.5f + 0.5f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 8) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion8);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.5f + 0.5f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 9) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion9);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.4f + 0.4f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 10) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion10);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.5f + 0.5f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 11) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion11);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.4f + 0.4f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 12) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion12);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.5f + 0.5f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 13) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion13);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.5f + 0.5f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 14) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion14);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.4f + 0.4f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 15) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion15);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.5f + 0.5f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 16) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion10);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.5f + 0.3f * (float) Math.random()); // 表示サイズの設定
			} else if (mFaceCount % 17 == 2) {
				tamaTexFace = new Sprite(pX, pY, this.tamaTexRegion17);
				pScene.attachChild(tamaTexFace);
				tamaTexFace.setScale(0.5f + 0.5f * (float) Math.random()); // 表示サイズの設定
			}

			// The body takes its size and position from the sprite just created, so the scale must
			// be set first for the body to match what is drawn.
			final Body body = PhysicsFactory.createCircleBody(mPhysicsWorld,
					tamaTexFace, BodyType.DynamicBody, objectFixtureDef, 50);

			// Marks the body as droppable so potsuPotsu may move it; clock texts get no tag and
			// are never moved.
			body.setUserData(tama);

			// スプライトと物理オブジェクトを接続
			mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					tamaTexFace, body, true, true));

			return;
			}
		}

	}

	// Debug用クロックの処理
	public void doSomething() {

		// One date object feeds both formats, so the hour and seconds labels always show the same
		// instant.
		Date date = new Date();
		textHour.setText(hourFormat.format(date)); // この関数の方法で文字を変更する

		textSecond.setText(secondFormat.format(date));

	}

	// ぽっつぽつ
	public void potsuPotsu() {

		// Picks an index from 0 to 94 and advances the body iterator that many steps plus one,
		// acting only on the last body reached. For example, iRand = 3 calls next four times and
		// inspects the fourth body.
		final int iRand = (int) (Math.random() * 95);
		Body b;
		Iterator<Body> bodies = mPhysicsWorld.getBodies();

		for (int i = 0; i <= iRand; i++) {
			b = bodies.next();

			// Reference comparison: it matches because tama holds this same literal object, not
			// because the text is equal.
			if (i == iRand && b.getUserData() == "maru") {
				// Only bodies moving at 0.8 m/s or less are dropped, so objects in flight are left
				// alone. The new x is random across the 15 m width, at a height of 0.3 m near the
				// roof.
				if (b.getLinearVelocity().len() <= 0.8f) {
					 // ランダムに落っことす
					b.setTransform((float)(CAMERA_WIDTH/pixelToMeterRatio*Math.random()), 0.3f, 0);
					// Right after the transform the y position is 0.3, below 0.5, so the moved
					// body starts its fall with zero velocity.
					if (b.getPosition().y < 0.5f) {
						b.setLinearVelocity(0, 0);
					}
				}

			}
		}

	}

	@Override
	public void onLoadComplete() {

	}

	@Override
	protected void onTap(int pX, int pY) {
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences pSharedPreferences,
			String pKey) {

	}

	@Override
	public void onPauseGame() {

	}

	@Override
	public void onResume() {
		// onResume schedules both tasks again on the same scheduler, so it first cancels the
		// previous futures (those of onLoadScene on the first show); one pair at most runs.
		onPause();
		service1 = scheduler.scheduleAtFixedRate(new Runnable() {
			public void run() {
				mEngine.runOnUpdateThread(new Runnable() {
					public void run() {

						doSomething();
					}
				});
			}
		}, 1000, 1000, TimeUnit.MILLISECONDS);

		service2 = scheduler.scheduleAtFixedRate(new Runnable() {
			public void run() {
				mEngine.runOnUpdateThread(new Runnable() {
					public void run() {
						potsuPotsu();
					}
				});
			}
		}, 60, 60, TimeUnit.MILLISECONDS);// 実行間隔はミリ秒

	}

	/**
	 * cancel(true) stops future runs, but a Runnable already handed to the update thread can still
	 * run once after this.
	 */
	@Override
	public void onPause() {

		if (service1 != null) {
			service1.cancel(true);

		}
		if (service2 != null) {
			service2.cancel(true);

		}
	}

	@Override
	public void onResumeGame() {

	}

	@Override
	public void onUnloadResources() {
		// Stops the scheduler from accepting new tasks; tasks already scheduled are cancelled by
		// onPause.
		scheduler.shutdown();

	}

	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		//風
		final Vector2 deltakaze = Vector2Pool.obtain((float) Math.random()*1.5f, (float) Math.random()*1.5f);
		// Each component of the step lies in [0, 1.5). sub and add change kaze in place and return
		// it, so the reassignment keeps the same vector.
		if (fkaze) {
			kaze = kaze.sub(deltakaze);
			fkaze = false;
		} else {
			kaze = kaze.add(deltakaze);
			fkaze = true;
		}
		// Damps the wind once its length exceeds 1. For example, (1.2, 0.4) has length about 1.26
		// and becomes (1.08, 0.36).
		if (kaze.len()>1) {
			kaze.set(kaze.x * 0.9f,kaze.y * 0.9f);
		}

		final Vector2 gravity = Vector2Pool.obtain(
				pAccelerometerData.getX() * 0.2f,
				pAccelerometerData.getY() * 0.2f);

		// Gravity is the tilt times 0.2. A reading of (20, 0) gives (4, 0); its length is above 3
		// and below 40, so it becomes (1200, 0). A reading of (0, 9.8) gives (0, 1.96); its length
		// is 3 or less, so the wind is added. A length of 40 or more keeps the scaled tilt
		// unchanged.
		if (gravity.len() > 3) {
			if (gravity.len() < 40) {
				gravity.set(gravity.x *300, gravity.y *300);
			}
		} else {
			// add changes gravity in place, so gravity already holds the sum before set copies it
			// onto itself.
			gravity.set(gravity.add(kaze));
		}

		// Replaces the whole world gravity on every sensor event, so the value set in onLoadScene
		// lasts only until the first reading.
		this.mPhysicsWorld.setGravity(gravity);

		Vector2Pool.recycle(gravity);
		Vector2Pool.recycle(deltakaze);

	}

	// 座標把握
	private Body mGroundBody;

	@Override
	public void onTouchEvent(final MotionEvent pMotionEvent) {

		// The host may reuse the event object before the update thread runs, so it is read here.
		final float touchX = pMotionEvent.getX();
		final float touchY = pMotionEvent.getY();
		// Touches that arrive before onLoadScene has built the world are dropped.
		if (this.mPhysicsWorld != null) {
			switch (pMotionEvent.getAction()) {
			// Every case copies the pixel coordinates into a Runnable, so creating, moving and
			// destroying the joint happens on the update thread between physics steps.
			case TouchEvent.ACTION_DOWN:
				this.mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {// 指動作開始に呼ばれる

						if (mMouseJointActive == null) {

							// 地面用のボディを定義する
							groundBodyDef.position.set(
									touchX / pixelToMeterRatio,
									touchY / pixelToMeterRatio);
							// A body placed at the touch point, in meters, that acts as the fixed
							// anchor (bodyA) of the mouse joint; it must exist before
							// createMouseJoint reads groundBody.
							groundBody = mPhysicsWorld.createBody(groundBodyDef);


							// 指に追従するボディを生成する
							yubiObject = PhysicsFactory.createCircleBody(
									mPhysicsWorld, tamaTexFace,
									BodyType.DynamicBody, yubiObjectDef, 10f);
							// The finger body is shaped from the last sprite in tamaTexFace and
							// then moved to the touch point, so its position is that of the touch
							// while its size comes from that sprite.
							yubiObject.setTransform(
									touchX / pixelToMeterRatio,
									touchY / pixelToMeterRatio, 0f);

							// createMouseJoint divides these already-converted coordinates by
							// pixelToMeterRatio again, so x/32/32 is passed to getWorldPoint.
							mMouseJointActive = createMouseJoint(yubiObject,
									touchX / pixelToMeterRatio,
									touchY / pixelToMeterRatio);
							Log.d("action", "down");

							bgx = touchX;
							bgy = touchX
									+ touchY;
							bgz = touchY;

						}

					}
				});
				break;
			case TouchEvent.ACTION_UP:
				this.mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {// 指が離れるときに呼ばれる

						// The joint is destroyed before the bodies it links, because destroying a
						// body in Box2D also removes its joints, and mMouseJointActive would then
						// point to a freed joint.
						if (mMouseJointActive != null) {

							mPhysicsWorld.destroyJoint(mMouseJointActive);
							mPhysicsWorld.destroyBody(groundBody);
							mPhysicsWorld.destroyBody(yubiObject);
							mMouseJointActive = null;
							Log.d("action", "up");

						}
					}
				});
				break;
			case TouchEvent.ACTION_MOVE:
				this.mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {// 指動作開始中に呼ばれる

						// Moves the joint target to the finger in meters, for example (240, 427)
						// px becomes (7.5, about 13.3) m, and the joint pulls the finger body
						// toward it.
						if (mMouseJointActive != null) {

							final Vector2 vecMove = Vector2Pool.obtain(
									touchX / pixelToMeterRatio,
									touchY / pixelToMeterRatio);
							mMouseJointActive.setTarget(vecMove);
							Vector2Pool.recycle(vecMove);
							Log.d("action", "move");

						}
					}
				});
				break;
			// A cancelled gesture tears down the drag just as lifting the finger does, so no joint
			// outlives the gesture.
			case TouchEvent.ACTION_CANCEL:
				this.mEngine.runOnUpdateThread(new Runnable() {
					@Override
					public void run() {

						if (mMouseJointActive != null) {

							mPhysicsWorld.destroyJoint(mMouseJointActive);
							mPhysicsWorld.destroyBody(groundBody);
							mPhysicsWorld.destroyBody(yubiObject);
							mMouseJointActive = null;
							Log.d("action", "up");

						}
					}
				});
				break;
			}
		}
	}

	/**
	 * Builds a mouse joint from the static groundBody to boxBody, which pulls boxBody toward a
	 * world point derived from x and y. It relies on the static mPhysicsWorld and groundBody both
	 * being set beforehand.
	 */
	public static MouseJoint createMouseJoint(final Body boxBody,
			final float x, final float y) {
		final Vector2 v = boxBody.getWorldPoint(new Vector2(x
				/ pixelToMeterRatio, y / pixelToMeterRatio));
		final MouseJointDef mjd = new MouseJointDef();

		mjd.bodyA = groundBody;
		mjd.bodyB = boxBody;
		mjd.dampingRatio = 0.1f;
		// A high frequency with low damping makes the body track the target quickly and stiffly,
		// with little lag behind the finger.
		mjd.frequencyHz = 600.0f;
		// The pull scales with the body's mass, so light and heavy bodies accelerate alike; a body
		// of mass 2 kg gets a maximum force of 400 N.
		mjd.maxForce = (200 * boxBody.getMass());
		mjd.collideConnected = true;
		mjd.target.set(v);

		return (MouseJoint) mPhysicsWorld.createJoint(mjd);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		// Returning false leaves the event unconsumed, so other handlers can still receive it.
		Log.d("action", "areatuch");

		return false;
	}
	// 座標把握ここまで
}
