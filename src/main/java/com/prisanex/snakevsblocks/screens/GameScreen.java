/*
 * Runs one game session: the constructor builds the Box2D world with a CollisionHandler, the stage
 * and the particle pools, and show() adds three scrolling rows, the ground, the snake Tower and
 * the score label. Snake floor changes are put off: onBlockDamaged sets hitPending and stops the
 * gauge, and onPickupHit stores a floor count. The next render applies them before it steps the
 * world, then draws the stage and the pooled bursts. bindInput must follow show().
 */
package com.prisanex.snakevsblocks.screens;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.prisanex.snakevsblocks.SnakeGame;
import com.prisanex.snakevsblocks.core.Assets;
import com.prisanex.snakevsblocks.core.BlockKind;
import com.prisanex.snakevsblocks.core.Config;
import com.prisanex.snakevsblocks.core.Settings;
import com.prisanex.snakevsblocks.data.Gauge;
import com.prisanex.snakevsblocks.entities.Block;
import com.prisanex.snakevsblocks.entities.Ground;
import com.prisanex.snakevsblocks.entities.Pickup;
import com.prisanex.snakevsblocks.entities.ScrollingRow;
import com.prisanex.snakevsblocks.entities.Tower;
import com.prisanex.snakevsblocks.model.BlockSet;
import com.prisanex.snakevsblocks.model.Counter;
import com.prisanex.snakevsblocks.physics.CollisionHandler;
import com.prisanex.snakevsblocks.ui.ScorePanel;
import com.prisanex.snakevsblocks.ui.SlidingLabel;

public final class GameScreen extends ScreenAdapter {

	/**
	 * Fixed physics step of 1/120 s, used whatever the frame time delta is.
	 */
	private static final float	STEP_TIME	= 0.008333334f;

	private SpriteBatch batch;
	private World world;
	private OrthographicCamera camera;
	private Stage stage;
	private SnakeGame game;
	private BlockSet blockModel;
	private Gauge gauge;
	/**
	 * One row per gauge tile index 0 to 2; show() fills them, so gauge.tiles needs at least three
	 * entries.
	 */
	private ScrollingRow[] rows = new ScrollingRow[3];
	private Tower snake;
	private TouchController touchController;
	private boolean	gameOver;

	/**
	 * Seconds since the last turn change; render resets it when a turn starts and when it ends,
	 * then waits for it to pass 0.05.
	 */
	private float	timer;
	/**
	 * hitPending is set by a block hit and cleared when the turn ends; turnActive marks that the
	 * floor for that hit is already removed; hasPendingHits asks render to add pendingHitCount
	 * floors once.
	 */
	private boolean	hitPending, hasPendingHits, turnActive;
	/**
	 * Each onPickupHit overwrites this with the pickup's value.
	 */
	private int		pendingHitCount;
	private ParticleEffect damageBoxEffect;
	private ParticleEffectPool damageBoxPool;
	private Array<ParticleEffectPool.PooledEffect> activeBoxEffects;
	private ParticleEffect damageSnakeEffect;
	private ParticleEffectPool damageSnakePool;
	private Array<ParticleEffectPool.PooledEffect> activeSnakeEffects;
	private SlidingLabel scoreLabel;
	private com.badlogic.gdx.physics.box2d.Box2DDebugRenderer debugRenderer;

	public GameScreen(SnakeGame game, BlockKind blockKind) {

		this.game = game;

		stage = new Stage(new com.badlogic.gdx.utils.viewport.StretchViewport(Config.screenWidth, Config.screenHeight));
		
		camera = new OrthographicCamera();
		// The camera works in physics units, which are the screen size divided by Config.pixelsPerMeter.
		camera.setToOrtho(false, Config.screenWidth / Config.pixelsPerMeter, Config.screenHeight / Config.pixelsPerMeter);
		camera.update();
		
		gauge = new Gauge();

		world = new World(new Vector2(0, -98f), true);

		// The listener gets this screen so its callbacks can call onPickupHit, onBlockDamaged and
		// isHitPending.
		world.setContactListener(new CollisionHandler(this));
		debugRenderer = new com.badlogic.gdx.physics.box2d.Box2DDebugRenderer();

		// the kind always comes from the settings
		blockModel = new BlockSet(BlockKind.values()[Settings.getStyleIndex()], 4);

		batch = new SpriteBatch();

		damageBoxEffect = new ParticleEffect();
		damageBoxEffect.load(Gdx.files.internal("ui/damage_box.prt"),
				Gdx.files.internal("ui/"));
		damageBoxEffect
				.setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
		damageBoxEffect.start();
		// Scales against a 480-pixel base width: the factor is 0.2 at 480 and 0.4 at 960.
		damageBoxEffect.scaleEffect(Config.screenWidth * 0.2f / 480);
		// Starts with room for 3 effects and keeps at most 10 free ones; obtain hands back a freed
		// effect or a new copy of this template.
		damageBoxPool = new ParticleEffectPool(damageBoxEffect, 3, 10);
		activeBoxEffects = new Array();

		damageSnakeEffect = new ParticleEffect();
		damageSnakeEffect.load(Gdx.files.internal("ui/damage_snake.prt"),
				Gdx.files.internal("ui/"));
		damageSnakeEffect
				.setPosition(Gdx.graphics.getWidth() / 2, Gdx.graphics.getHeight() / 2);
		damageSnakeEffect.start();
		damageSnakeEffect.scaleEffect(Config.screenWidth * 0.2f / 480);

		ParticleEmitter snakeEmitter = damageSnakeEffect.getEmitters().first();
		// The tint must be set before the pool is built, because pooled effects are made from this
		// template. The first three values take the skin colour's r, g and b, the same appearance
		// the snake uses.
		float[] colors = snakeEmitter.getTint().getColors();
		colors[0] = blockModel.getAppearance().getSecondaryColor().r;
		colors[1] = blockModel.getAppearance().getSecondaryColor().g;
		colors[2] = blockModel.getAppearance().getSecondaryColor().b;
		damageSnakeEffect.start();
		damageSnakePool = new ParticleEffectPool(damageSnakeEffect, 3, 10);
		activeSnakeEffects = new Array();

		// Static flag, so each new GameScreen allows one more ENTER screenshot.
		SnakeGame.screenshotTaken = false;

		// Shared static speed scaled to width: 5.5 at 480 pixels, 11 at 960.
		Config.scrollSpeed = 5.5f * Config.screenWidth / 480f;

	}

	@Override
	public void show() {
		System.out.println("GAME SCREEN");

		// The score restarts at zero each game, while Counter.total keeps the best count across
		// games and is raised to zero if negative.
		Counter.instance.count = 0;
		if (Counter.total < 0)
			Counter.total = 0;

		for (int i = 0; i < rows.length; i++) {

			rows[i] = new ScrollingRow(world, i,
					gauge.tiles[i].getBlocks(), gauge, blockModel.getAppearance());
			stage.addActor(rows[i]);
		}
		Ground ground = new Ground(world);

		stage.addActor(ground);

		snake = new Tower(world, this, blockModel.getSize(),
				blockModel.getAppearance());

		snake.setZIndex(10);
		stage.addActor(snake);

		scoreLabel = new SlidingLabel(new Vector2(Config.screenWidth
				- 58f * Config.screenWidth / 480, Config.screenHeight
				- Config.screenWidth * 50f / 480), 50, 0.25f, 0, Align.right, "label_Style");
		
		stage.addActor(scoreLabel);
		// initialize some particles
		spawnBoxBurst(Vector2.Zero);
		// Each call takes a pooled effect at the origin, pixel (0,0) for boxes and (0,
		// Config.offsetY) for the snake; render frees each one back to its pool when it completes.
		spawnSnakeBurst(Vector2.Zero);
		spawnBoxBurst(Vector2.Zero);
		spawnSnakeBurst(Vector2.Zero);
		spawnBoxBurst(Vector2.Zero);
		spawnSnakeBurst(Vector2.Zero);

	}

	/**
	 * Must run after show(), which creates the snake this controller is built with.
	 */
	public void bindInput() {
		touchController = new TouchController(snake);
		// GestureDetector sends touch gestures to the controller and replaces whatever input
		// processor was set before.
		Gdx.input.setInputProcessor(new com.badlogic.gdx.input.GestureDetector(touchController));
	}

	@Override
	public void render(float delta) {

		timer += delta;

		// Runs on the first frame after a block hit: turnActive blocks this branch until the turn
		// ends, so one floor is removed per hit.
		if (hitPending && !turnActive) {

			snake.removeFloor();
			turnActive = true;
			timer = 0;

			// game over
			if (snake.getFloorCount() == -1) {
				// A floor count of -1 ends the game. Because gameOver stops the turn from ending,
				// hitPending stays true and CollisionHandler reports no more block damage.
				gameOver = true;

				ScorePanel panel = new ScorePanel(game);
				stage.addActor(panel);
				scoreLabel.remove();
				snake.removeLabel();
				// Touches now go to the stage so the ScorePanel receives them instead of the snake
				// controller.
				Gdx.input.setInputProcessor(stage);
				game.gameOverCount++;

				// With a platform set, only even game-over counts show an interstitial: games 2, 4
				// and 6 do, games 1, 3 and 5 do not.
				if (game.gameOverCount == 1 || game.gameOverCount % 2 != 0) {
				} else if (SnakeGame.platform != null) {
					SnakeGame.platform.showInterstitial();
				}

				if (Settings.isSoundEnabled()) {
					Assets.instance.gameOverSound.play(1);
				}
			}
		}
		// The turn ends once more than 0.05 s have passed, and clearing hitPending lets the next
		// contact deal damage again.
		if (turnActive && timer > 0.05f && !gameOver) {
			hitPending = false;
			turnActive = false;
			timer = 0;
		}
		// The turn end has just reset timer, so the gauge restarts only after another 0.05 s; a
		// hit stops it for a little over 0.1 s.
		if (!hitPending && timer > 0.05f && !gameOver) {
			gauge.setSpeed(1);
		}
		// Pickup floors are added here, outside the contact callback that reported them, which
		// runs during world.step.
		if (hasPendingHits) {
			for (int i = 0; i < pendingHitCount; i++) {
				snake.addFloor(false);

			}
			hasPendingHits = false;
		}

		// One fixed step per frame: at 60 fps the world advances 0.5 s per real second. It uses 20
		// velocity and 20 position iterations.
		world.step(STEP_TIME, 20, 20);

		Gdx.gl.glClearColor(46f / 255, 46f / 255, 46f / 255, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		stage.act(delta);
		stage.draw();

		// This batch keeps its default window-pixel projection, which matches the pixel positions
		// the spawn methods set, and it draws after the stage so bursts appear on top.
		batch.begin();
		for (int i = 0; i < activeBoxEffects.size; i++) {
			ParticleEffectPool.PooledEffect effect = activeBoxEffects.get(i);
			effect.draw(batch, delta);
			// Finished effects leave the active list and go back to their pool for reuse; the
			// index steps back so the effect moved into this place is drawn too.
			if (effect.isComplete()) {
				activeBoxEffects.removeIndex(i--);
				effect.free();
			}
		}
		for (int i = 0; i < activeSnakeEffects.size; i++) {
			ParticleEffectPool.PooledEffect effect = activeSnakeEffects.get(i);
			effect.draw(batch, delta);
			if (effect.isComplete()) {
				activeSnakeEffects.removeIndex(i--);
				effect.free();
			}
		}
		batch.end();

		// key 66 saves a single screenshot
		if (Gdx.input.isKeyPressed(Input.Keys.ENTER)) {
			if (!SnakeGame.screenshotTaken) {
				System.out.println("BLA");
				// Reads the whole back buffer flipped vertically, copies it byte for byte into an
				// RGBA8888 pixmap and writes it out as a PNG.
				byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, Gdx.graphics.getBackBufferWidth(),
						Gdx.graphics.getBackBufferHeight(), true);

				Pixmap pixmap = new Pixmap(Gdx.graphics.getBackBufferWidth(), Gdx.graphics.getBackBufferHeight(),
						Pixmap.Format.RGBA8888);
				BufferUtils.copy(pixels, 0, pixmap.getPixels(),
						pixels.length);
				PixmapIO.writePNG(Gdx.files.external("Documents/cocos/SnakeVSBlock/art/screens/mypixmap.png"), pixmap);
				pixmap.dispose();

				SnakeGame.screenshotTaken = true;

			}
		}

		if (SnakeGame.platform != null) {
			// Called every frame while a platform is set.
			SnakeGame.platform.setBannerVisible(true);

		}

	}

	public void onPickupHit(Fixture fixture) {

		// The cast holds because CollisionHandler calls this only for Pickup user data.
		Pickup pickup = (Pickup) fixture.getUserData();

		// Render adds this many floors next frame; a value of 0 or less adds none, and only 0 also
		// skips the sound.
		pendingHitCount = pickup.getValue();
		pickup.consume();
		hasPendingHits = true;

		if (pendingHitCount != 0 && Settings.isSoundEnabled()) {
			Assets.instance.pickupSound.play(1f);
		}

	}

	public void onBlockDamaged(Fixture fixture) {

		// Stops the gauge and blocks further damage until the turn in render(float) ends.
		hitPending = true;
		gauge.setSpeed(0);

		Block block = (Block) fixture.getUserData();
		if (block != null) {
			// Each hit takes one point off the block; a block worth 3 needs three separate turns,
			// and only the third spawns the box burst.
			block.setValue(block.getValue() - 1);

			if (block.getValue() == 0) {
				spawnBoxBurst(block.getBody().getPosition());

				if (Settings.isSoundEnabled()) {
					Assets.instance.breakSound.play(0.3f, 5f, 0);
				}

			} else {
				spawnSnakeBurst(snake.getBaseBody().getPosition());
				if (Settings.isSoundEnabled()) {
					Assets.instance.hitSound.play(0.05f);
				}

			}
			block.startBump();

		}
		// The score counts hits, not broken blocks, and total rises with it whenever it exceeds
		// the previous best.
		Counter.instance.count++;
		if (Counter.instance.count > Counter.total)
			Counter.total = Counter.instance.count;

		scoreLabel.setText(Integer.toString(Counter.instance.count));

	}

	/**
	 * CollisionHandler reads this to skip block damage while a hit is being processed.
	 */
	public boolean isHitPending() {
		return hitPending;
	}

	private void spawnBoxBurst(Vector2 position) {
		ParticleEffectPool.PooledEffect effect = damageBoxPool.obtain();
		// Body positions are in physics units, and multiplying by Config.pixelsPerMeter gives pixels.
		effect.setPosition(position.x * Config.pixelsPerMeter, position.y
				* Config.pixelsPerMeter);
		activeBoxEffects.add(effect);
	}

	private void spawnSnakeBurst(Vector2 position) {
		ParticleEffectPool.PooledEffect effect = damageSnakePool.obtain();
		// Uses the same pixel conversion as spawnBoxBurst, shifted on y by Config.offsetY.
		effect.setPosition(position.x * Config.pixelsPerMeter, position.y
				* Config.pixelsPerMeter + Config.offsetY);
		activeSnakeEffects.add(effect);
	}

	@Override
	public void pause() {
		// Settings are saved each time the app pauses.
		Settings.save();
	}

	@Override
	public void dispose() {
		stage.dispose();
		world.dispose();
		debugRenderer.dispose();
		batch.dispose();
		damageBoxEffect.dispose();
		damageSnakeEffect.dispose();
	}
}
