/*
 * Runs a tap-to-kill game. Insect sprites fall down the screen, and the player taps them for
 * points before they reach a band above the footer. A Handler loop drives it all: each tick moves
 * every live, active sprite 10 px down, animates the electric wave and spray power-ups, drops a
 * bonus coin, respawns sprites that died a second earlier, takes a life for each sprite that
 * crosses the band, then schedules the next tick with a delay that shrinks as the score grows.
 * Click listeners, the tick and the lifecycle callbacks all share the position, alive-flag,
 * death-time and counter fields. onResume starts the loop, pausePlayGame or togglePausePlay freeze
 * it, and game over stops it with dialogs that offer a replay.
 */
package com.jallaren.smasher.game_2d;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * All game state lives in plain fields with no locking. Every reader and writer runs on the main
 * thread: the click listeners, the lifecycle callbacks and the tick Runnable. handleAnts builds
 * its Handler from there, so every post lands back on the main looper.
 */
public class GameActivity extends Activity{

	//ANIMATION SPRITES	
	private int[] antsWalking = new int[]{R.drawable.ant_1,R.drawable.ant_2};//ANT SPRITE
	/**
	 * Each walking array holds exactly two frames and is read with index, which the tick keeps at
	 * 0 or 1. Every walking sprite therefore flips between its two frames once per tick.
	 */
	private int[] eristalisWalking = new int[]{R.drawable.eristalis_1,R.drawable.eristalis_2};//ERISTALIS SPRITE
	private int[] hognaWalking = new int[]{R.drawable.hogna_1,R.drawable.hogna_2};//HOGNA SPRITE
	private int[] honeyWalking = new int[]{R.drawable.honey_1,R.drawable.honey_2};//HONEY SPRITE
	private int[] ant5Walking = new int[]{R.drawable.ladybird_1,R.drawable.ladybird_2};//LADYBIRD SPRITE
	private int[] multipleAntsWalking = new int[]{R.drawable.ant10,R.drawable.ant10_2};//MULTIPLE ANT SPRITE
	private int[] bigAntWalking = new int[]{R.drawable.big_ant,R.drawable.big_ant_2};//BIG ANT SPRITE	
	private int[] ant7Walking = new int[]{R.drawable.ant7,R.drawable.ant7_2};//ANT 7 SPRITE
	private int[] ant8Walking = new int[]{R.drawable.ant8,R.drawable.ant8_2};//ANT 8 SPRITE
	private int[] ant9bigScorpioWalking = new int[]{R.drawable.ant9_bigscorpio,R.drawable.ant9_bigscorpio_2};//ANT 9 BIGSCORPIO SPRITE
	
	//ANIMATION REFRENCE CALLER INDEX
	private int index = 0;
	/**
	 * Starts at 3 and drops by one for each sprite that crosses the band. When it reaches 0 or
	 * less the tick runs game over and then sets it to -1.
	 */
	private int lifeChances = 3;//GAME LIFE CHANCE 
		
	private Vibrator vibrator;
	/**
	 * Stays null until the first handleAnts call, which comes from onResume because onCreate never
	 * starts the loop. After that, each tick replaces it with a fresh Handler.
	 */
	private Handler handlerAnt = null;
	/**
	 * The Runnable most recently built by handleAnts, which is the tick pending at any moment
	 * between ticks. Pause and resume remove or post this instance.
	 */
	private Runnable runnableAnt;
	
	/**
	 * Running X used only while onCreate fills xPositions; it advances by one fifth of the screen
	 * width per column.
	 */
	private float columnX = 0;
	
	//SPRITE IMAGES CHANGING POSTIONS	
	private float changingYant1 = -100;
	/**
	 * Next Y at which each moving sprite is drawn. Negative values start a sprite above the top
	 * edge so it slides in. A tick draws the sprite at this Y and then adds 10, and a band
	 * crossing, a respawn or a replay writes a start value back.
	 */
	private float changingYant2 = -300;
	private float changingYant3 = -600;
	private float changingYant4 = -500;
	private float changingYant5 = -400;
	private float changingYbonusScore = -150;
	private float changingYBigAnt = -250;	
	private float changingYant7 = -200;
	private float changingYant8 = -400;
	private float changingY9BigScorpio = -500;
	private float changingY10_multipleants = -500;	
	
	//SPRITE IMAGES STOPPED POSTIONS		
	private float stopedYant1 = -100;
	/**
	 * Y at which a sprite is held while dead or paused. Kills and pauses copy the view's current Y
	 * here. Each tick redraws a small sprite whose alive flag is false at this value; the large
	 * sprites use it only on a tick that runs while not playing.
	 */
	private float stopedYant2 = -300;
	private float stopedYant3 = -200;
	private float stopedYant4 = -500;
	private float stopedYant5 = -400;	
	private float stopedYant7 = -200;
	private float stopedYant8 = -400;
	private float stopedYant9BigScorpio = -300;
	private float stopedY10_MultipleAnts = -500;	
	private float stopedYbonusScore = -100;
	private float stopedYBigAnt = -200;
	
	//SPRITE IMAGES OBJECT CALLER
	private ImageView ivant1;
	private ImageView ivant2;
	private ImageView ivant3;
	private ImageView ivant4;
	private ImageView ivant5;
	private ImageView ivant10MultipleAnts;
	private ImageView ivBigant;	
	private ImageView ivant7;
	private ImageView ivant8;
	private ImageView ivant9bigScorpio;
	private ImageView tvbonusScore;
	
	//POSSIBILITY CHECK FOR SPRITE IMAGES 
	private boolean bolant1 = true;
	/**
	 * True while a sprite is alive and moving. Kills and pauses set it false; the one-second
	 * respawn, resume and replay set it back. Tap handlers score only while it is true, so a
	 * second tap on a corpse earns nothing.
	 */
	private boolean bolant2 = true;
	private boolean bolant3 = true;
	private boolean bolant4 = true;
	private boolean bolant5 = true;
	private boolean bolBigAnt = true;	
	private boolean bolant7 = true;
	private boolean bolant8 = true;
	private boolean bolant9BigScorpio = true;
	private boolean bolMultipleAnts = true;
	/**
	 * Points this round: 5 for a small sprite, 7 for the multi-ant sprite, and 10 for the big ant
	 * or big scorpion. handleAnts also uses it to choose the tick interval.
	 */
	private int Score = 0;
	
	private TextView tvScore;
	private ImageView ivPausePlay;
	/**
	 * False while the player has paused with the button, and after game over or a back press.
	 * Lifecycle pauses leave it true, which is how onPause and onResume know the game should
	 * resume on its own.
	 */
	private boolean bolPlay = true;
	
	/**
	 * These counters grow by 100 on every playing tick, not by elapsed milliseconds. A threshold
	 * of 11*1000 is therefore 110 ticks. At the starting 56 ms interval that is about 6.2 seconds,
	 * and less once the game speeds up.
	 */
	private int bonusScoreTiming = 0;
	private int bigAntDelayTiming = 0;
	private int ant9BigScorpioDelayTiming = 0;
	private int multipleAntsDelayTiming = 0;
	/**
	 * Coins the next bonus coin is worth, and which coinArr frame it shows. The first coin is
	 * worth 1 to 4 and each later coin 1 to 6, so coinArr[bonusPoints-1] stays within indices 0 to
	 * 5.
	 */
	private int bonusPoints = 0;
	
	/**
	 * onCreate overwrites all seven entries with multiples of one fifth of the screen width, so
	 * these literals hold only until then.
	 */
	private float[] xPositions = {100,200,300,400,500,150,250};
	/**
	 * Next column index, shared by the bonus coin and the three large sprites so successive spawns
	 * land in different columns. Each user resets it to 0 when it exceeds 6 before indexing. Reads
	 * therefore stay within 0..6, even when the scorpion's step of 2 leaves it at 7 or 8.
	 */
	private int pos = 0;
	
	/**
	 * Wall-clock milliseconds at which each sprite was killed; 0 means it is not waiting to
	 * respawn. Resume code relies on 0 to know which sprites were alive when the game paused.
	 */
	private long startingDeadtime1 = 0;
	private long startingDeadtime2 = 0;
	private long startingDeadtime3 = 0;
	private long startingDeadtime4 = 0;
	private long startingDeadtime5 = 0;
	private long startingDeadtimeBigAnt = 0;	
	private long startingDeadtimeMultipleAnts = 0;	
	private long startingDeadtime7 = 0;
	private long startingDeadtime8 = 0;
	private long startingDeadtime9BigScorpio = 0;
	/**
	 * Current time on a playing tick, otherwise 0. Respawn checks subtract a death time from it,
	 * so a 0 makes the difference negative and nothing respawns on a non-playing tick.
	 */
	private long endingDeadtime = 0;
	/**
	 * Decoded only for its height, which sets where the electric wave starts and where it ends.
	 */
	private Bitmap waveBitmap; 
	
	/**
	 * Taps landed on the big ant and big scorpion. The fifth tap kills, and every kill resets the
	 * matching counter to 0, so the next one again needs five taps.
	 */
	private int counterDieBigAnt = 0;
	private int counterDieant9BigScorpio = 0;
	
	private ImageView life1;
	private ImageView life2;
	private ImageView life3;
	
	/**
	 * True from the electric button press until the wave climbs past its end height. While it is
	 * set, the spray button does nothing.
	 */
	private boolean electricWaveCheck = false;
	/**
	 * Current Y of the electric wave. It starts just above the footer and drops by 10 each tick,
	 * which moves the wave up the screen.
	 */
	private float changingEletricWaveHeight;
	/**
	 * True from the spray button press until the spray sound finishes. While it is set, each
	 * sprite the tick updates dies at once, and the electric button does nothing.
	 */
	private boolean sprayCheck = false;
	
	private int displayheight;
	private int displaywidth;
	/**
	 * One fifth of the display width, using integer division; it is the spacing between columns.
	 */
	private int displaywidthDivider;
	private ImageView electricWave;
	private ImageView electricBtn;
	private ImageView coinBtn;
	/**
	 * One tenth of the display height, truncated by integer division before it is stored. The band
	 * where sprites cost a life lies two of these above the display bottom.
	 */
	private float footerHeigh = 0;
	private ImageView sprayImg;
	
	/**
	 * Bonus coin frames indexed by bonusPoints-1, so a coin worth n shows the nth frame.
	 */
	private int[] coinArr = new int[]{R.drawable.coin1,R.drawable.coin2,R.drawable.coin3,R.drawable.coin4,R.drawable.coin5,R.drawable.coin6,R.drawable.coin6};
	/**
	 * Three spray frames; the tick steps through them and wraps after the last.
	 */
	private int[] sprayArr = new int[]{R.drawable.sp_1,R.drawable.sp_2,R.drawable.sp_3};
	/**
	 * The first frame is repeated, so the wave's frame cycle has four steps.
	 */
	private int[] electricArr = new int[]{R.drawable.elec_1,R.drawable.elec_2,R.drawable.elec_3,R.drawable.elec_1};
	private ImageView bombBtn;
	private TextView totalCoin;
	private TextView totalElectricWave;
	private TextView totalSprayWave;
	private int sprayIndex = 0;
	private int electricIndex = 0;
	/**
	 * Set by the spray button and cleared by the next playing tick, so the spray sound starts once
	 * per spray.
	 */
	private boolean sprayMusic = false;
	/**
	 * mediaPlayer plays short one-shot effects and mediaPlayerTemp plays the spray sound. Keeping
	 * them apart means a kill sound, which releases mediaPlayer, cannot cut off the spray sound
	 * whose completion clears sprayCheck.
	 */
	private MediaPlayer mediaPlayer,mediaPlayerTemp;
	private boolean vibrationCheck = false;
	private boolean soundCheck = false;
	/**
	 * Delay in milliseconds before the next tick. handleAnts sets it from Score and resume posts
	 * with it; replay posts its first tick after 60 ms.
	 */
	private int gameThreadInterval = 0;
	/**
	 * True while a game-over, name or back-press dialog is up. handleAnts schedules no tick while
	 * it is set, and onPause and onResume leave the game untouched.
	 */
	private boolean isGamePopup = false;
	private Typeface tf;
	
	/**
	 * Sets up the full-screen layout and resets all game state. It then caches the sound and
	 * vibration settings and the stored power-up counts, wires the tap listeners and computes the
	 * screen-dependent positions. It does not start the tick loop; onResume does that right after,
	 * because handlerAnt is still null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game_view);
		tf = Typeface.createFromAsset(getBaseContext().getAssets(),"HoboStd.otf");
		// Restores every game field to its starting value; the values match the field
		// initializers.
		index = 0;
		lifeChances = 3;
		columnX = 0;
		changingYant1 = -100;
		changingYant2 = -300;
		changingYant3 = -600;
		changingYant4 = -500;
		changingYant5 = -400;	
		changingYant7 = -200;
		changingYant8 = -400;
		changingY9BigScorpio = -500;
		
		changingYbonusScore = -150;	
		changingY10_multipleants = -500;	
		changingYBigAnt = -250;		
		
		stopedYant1 = -100;
		stopedYant2 = -300;
		stopedYant3 = -200;
		stopedYant4 = -500;
		stopedYant5 = -400;	
		stopedYant7 = -200;
		stopedYant8 = -400;
		stopedYant9BigScorpio = -300;
		stopedY10_MultipleAnts = -500;	
		stopedYbonusScore = -100;
		stopedYBigAnt = -200;		
		
		bolant1 = true;
		bolant2 = true;
		bolant3 = true;
		bolant4 = true;
		bolant5 = true;
		bolBigAnt = true;		
		bolMultipleAnts = true;
		bolant7 = true;
		bolant8 = true;
		bolant9BigScorpio = true;		
		Score = 0;
		startingDeadtime1 = 0;
		startingDeadtime2 = 0;
		startingDeadtime3 = 0;
		startingDeadtime4 = 0;
		startingDeadtime5 = 0;		
		startingDeadtimeBigAnt = 0;		
		startingDeadtimeMultipleAnts = 0;
		startingDeadtime7 = 0;
		startingDeadtime8 = 0;	
		startingDeadtime9BigScorpio = 0;			
		endingDeadtime = 0;
		bolPlay = true;
		bonusScoreTiming = 0;
		bigAntDelayTiming = 0;		
		multipleAntsDelayTiming = 0;
		ant9BigScorpioDelayTiming = 0;
		bonusPoints = 0;		
		pos = 0;		
		counterDieBigAnt = 0;				
		counterDieant9BigScorpio = 0;
		bonusPoints = new Random().nextInt(4)+1;
		
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Sound and vibration settings are cached for the life of the activity; only the
		// band-crossing check for sprite 7 reads the vibration setting again.
		vibrationCheck = PreferenceData.getVibration(GameActivity.this);
		soundCheck = PreferenceData.getSound(GameActivity.this);		
		if(vibrationCheck){
			vibrator.vibrate(500);//FOR GAME BEGIN ALERT
		}
		
		//FOUR LEGS ANTS
		ivant1 = (ImageView) findViewById(R.id.imageViewAnt1);
		ivant2 = (ImageView) findViewById(R.id.imageViewAnt2);
		ivant3 = (ImageView) findViewById(R.id.imageViewAnt3);
		ivant4 = (ImageView) findViewById(R.id.imageViewAnt4);
		ivant5 = (ImageView) findViewById(R.id.imageViewAnt5);
		ivant7 = (ImageView) findViewById(R.id.imageViewAnt7);
		ivant8 = (ImageView) findViewById(R.id.imageViewAnt8);
		
		ivPausePlay = (ImageView) findViewById(R.id.ivpausePlay);
		
		//MULTIPLE SIX LEGS ANT OBJECT LINKING
		ivant10MultipleAnts = (ImageView) findViewById(R.id.imageViewMultipleAnts);
		
		//BIG ANT OBJECT LINKING
		ivBigant = (ImageView) findViewById(R.id.imageViewBigAnt);
		
		//BIG SCORPIO OBJECT LINKING
		ivant9bigScorpio = (ImageView) findViewById(R.id.imageView9BigScorpio);
		
		tvbonusScore = (ImageView) findViewById(R.id.tvBonusScore);
		tvScore = (TextView) findViewById(R.id.tvscore);
		tvScore.setTypeface(tf);
		totalCoin = (TextView) findViewById(R.id.totalCoin);
		totalCoin.setTypeface(tf);
		totalElectricWave = (TextView) findViewById(R.id.totalElectricWave);
		totalElectricWave.setTypeface(tf);
		totalSprayWave = (TextView) findViewById(R.id.totalSprayWave);
		totalSprayWave.setTypeface(tf);
		// Show the stored coin, electric and spray counts; the button handlers below update these
		// texts whenever they change a stored count.
		totalCoin.setText(PreferenceData.getGameCoin(GameActivity.this)+"");
		totalElectricWave.setText(PreferenceData.getGameElectric(GameActivity.this)+"");
		totalSprayWave.setText(PreferenceData.getGameSpray(GameActivity.this)+"");
		//HEALTHCARE
		electricWave = (ImageView) findViewById(R.id.electricWave);		
		electricBtn = (ImageView) findViewById(R.id.electricBtn);
		coinBtn = (ImageView) findViewById(R.id.coinBtn);		
		life1 = (ImageView) findViewById(R.id.ivlife1);
		life2 = (ImageView) findViewById(R.id.ivlife2);
		life3 = (ImageView) findViewById(R.id.ivlife3);
		// Spends one stored electric wave: it decrements and saves the count, then sets
		// electricWaveCheck so the next tick starts moving the wave up from the footer. Presses
		// are ignored during a spray, while paused and while a wave is already running. With a
		// count of 0 it only shows a toast.
		electricBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!sprayCheck){
					if(bolPlay && !electricWaveCheck){
						int chances = PreferenceData.getGameElectric(GameActivity.this);
						if(chances>0){
							chances=chances-1;
							PreferenceData.setGameElectric(GameActivity.this, chances);						
							electricWaveCheck = true;
							electricIndex = 0;
							totalElectricWave.setText(chances+"");
						}else{
							Toast.makeText(GameActivity.this, "No More Electric Wave.", Toast.LENGTH_SHORT).show();
						}
					}				
				}
			}
		});
				
		bombBtn = (ImageView) findViewById(R.id.bombBtn);
		sprayImg = (ImageView) findViewById(R.id.sprayImg);
		
		// Spends one stored spray in the same way. The next tick kills sprites and, through
		// sprayMusic, starts the spray sound; the spray ends only when that sound completes.
		bombBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {				
				if(!electricWaveCheck){
					if(bolPlay && !sprayCheck){
						int sprays = PreferenceData.getGameSpray(GameActivity.this);
						if(sprays>0){
							sprays=sprays-1;
							PreferenceData.setGameSpray(GameActivity.this, sprays);
							sprayCheck = true;
							sprayIndex = 0;
							totalSprayWave.setText(sprays+"");
							sprayMusic = true;
						}else{
							Toast.makeText(GameActivity.this, "No More Spray.", Toast.LENGTH_SHORT).show();
						}
					}
				}				
			}
		});
		

		// Collecting the coin adds bonusPoints to the stored coin total and plays the coin sound
		// if enabled. It then hides the coin at Y -100 in the next column. Resetting
		// bonusScoreTiming and changingYbonusScore makes the next coin appear after another 110
		// ticks and fall from -150.
		tvbonusScore.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				bonusScoreTiming=0;
				changingYbonusScore = -150;
				tvbonusScore.setVisibility(View.GONE);
				coinBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.coins_1));
				int coins = PreferenceData.getGameCoin(GameActivity.this)+bonusPoints;
				totalCoin.setText(coins+"");
				PreferenceData.setGameCoin(GameActivity.this,coins );
				
				// Drawn after the old value has been paid out, so the next coin is worth 1 to 6.
				bonusPoints = new Random().nextInt(6)+1;
				if(soundCheck){
					startPlayingOnceNormally(R.raw.coin_collected);
				}
				tvbonusScore.setClickable(false);
				stopedYbonusScore = -100;
				tvbonusScore.setY(stopedYbonusScore);
				// Reset before use so xPositions is never read past index 6.
				if(pos>6){
					pos = 0;
				}
				tvbonusScore.setX(xPositions[pos]);
				pos++;	
				coinBtn.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.coins));
			}
		});
				
		// Tapping a small sprite swaps in its death frame and freezes it where it is. Points,
		// death time, vibration and sound happen only if it was still alive, so further taps
		// during its one-second death period add nothing. The tick then respawns it at its start
		// height.
		ivant1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ivant1.setImageResource(0);
				ivant1.destroyDrawingCache();
				ivant1.setImageResource(R.drawable.ant_die);
				// Saved so the tick keeps the corpse at the spot where it was tapped.
				stopedYant1=ivant1.getY();				
				if(bolant1){
					Score=Score+5;
					tvScore.setText(Score+"");	
					startingDeadtime1 = System.currentTimeMillis();
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
					if(soundCheck){
						startPlayingOnceNormally(R.raw.ant1die);
					}
				}
				bolant1 =false;
			}
		});

		ivant2.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ivant2.setImageResource(0);
				ivant2.destroyDrawingCache();
				ivant2.setImageResource(R.drawable.eristalis_die);
				stopedYant2=ivant2.getY();
				if(bolant2){
					Score=Score+5;
					tvScore.setText(Score+"");	
					startingDeadtime2 = System.currentTimeMillis();
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
					if(soundCheck){
						startPlayingOnceNormally(R.raw.ant2die);
					}
				}
				bolant2 =false;
			}
		});

		ivant3.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ivant3.setImageResource(0);
				ivant3.destroyDrawingCache();
				ivant3.setImageResource(R.drawable.hogna_die);
				stopedYant3=ivant3.getY();
				if(bolant3){
					Score=Score+5;
					tvScore.setText(Score+"");	
					startingDeadtime3 = System.currentTimeMillis();
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
					if(soundCheck){
						startPlayingOnceNormally(R.raw.ant3die);
					}
				}
				bolant3 =false;		
			}
		});

		ivant4.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ivant4.setImageResource(0);
				ivant4.destroyDrawingCache();					
				ivant4.setImageResource(R.drawable.honey_die);
				stopedYant4=ivant4.getY();
				if(bolant4){
					Score=Score+5;
					tvScore.setText(Score+"");	
					startingDeadtime4 = System.currentTimeMillis();
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
					if(soundCheck){
						startPlayingOnceNormally(R.raw.ant4die);
					}
				}
				bolant4 =false;
			}
		});

		ivant5.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ivant5.setImageResource(0);
				ivant5.destroyDrawingCache();					
				ivant5.setImageResource(R.drawable.ladybird_die);
				stopedYant5=ivant5.getY();
				if(bolant5){
					Score=Score+5;
					tvScore.setText(Score+"");	
					startingDeadtime5 = System.currentTimeMillis();
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
					if(soundCheck){
						startPlayingOnceNormally(R.raw.ant5die);
					}
				}
				bolant5 =false;
			}
		});

		// The multi-ant sprite dies on one tap for 7 points. Resetting its delay counter keeps the
		// tick from moving the corpse. The tick hides it a second later, and it shows again only
		// after another 200 ticks.
		ivant10MultipleAnts.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(bolMultipleAnts){
					multipleAntsDelayTiming=0;
					stopedY10_MultipleAnts=ivant10MultipleAnts.getY();
					ivant10MultipleAnts.setImageResource(0);
					ivant10MultipleAnts.destroyDrawingCache();
					ivant10MultipleAnts.setImageResource(R.drawable.ant10_die);
					Score=Score+7;	
					tvScore.setText(Score+"");
					startingDeadtimeMultipleAnts = System.currentTimeMillis();
					bolMultipleAnts = false;	
					ivant10MultipleAnts.setClickable(false);
				}
				if(vibrationCheck && bolPlay){
					vibrator.vibrate(50);
				}
			}
		});

		// The big ant needs five taps. Taps one to four only play the blink animation; the fifth
		// kills it for 10 points, resets its tap and delay counters and makes it untappable until
		// the tick shows it again.
		ivBigant.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				counterDieBigAnt++;
				if(counterDieBigAnt<5){
					Animation animation = AnimationUtils.loadAnimation(GameActivity.this, R.anim.blink);
					ivBigant.startAnimation(animation);
				}				
				if(counterDieBigAnt==5){
					if(bolBigAnt){
						bigAntDelayTiming = 0;
						counterDieBigAnt = 0;
						stopedYBigAnt = ivBigant.getY();
						ivBigant.setImageResource(0);
						ivBigant.destroyDrawingCache();
						ivBigant.setImageResource(R.drawable.big_ant_die);
						Score=Score+10;
						tvScore.setText(Score+"");
						startingDeadtimeBigAnt = System.currentTimeMillis();
						bolBigAnt = false;
						ivBigant.clearAnimation();
						ivBigant.setClickable(false);	
					}
					
				}				
				if(vibrationCheck && bolPlay){
					vibrator.vibrate(50);
				}
			}
		});

		ivant7.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ivant7.setImageResource(0);
				ivant7.destroyDrawingCache();					
				ivant7.setImageResource(R.drawable.ant7_die);
				stopedYant7=ivant7.getY();
				if(bolant7){
					Score=Score+5;	
					tvScore.setText(Score+"");
					startingDeadtime7 = System.currentTimeMillis();
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
					if(soundCheck){
						startPlayingOnceNormally(R.raw.ant5die);
					}
				}
				bolant7 =false;					
			}
		});

		ivant8.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				ivant8.setImageResource(0);
				ivant8.destroyDrawingCache();					
				ivant8.setImageResource(R.drawable.ant8_die);
				ivant8.clearAnimation();
				stopedYant8=ivant8.getY();
				if(bolant8){
					Score=Score+5;
					tvScore.setText(Score+"");
					startingDeadtime8 = System.currentTimeMillis();	
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
					if(soundCheck){
						startPlayingOnceNormally(R.raw.ant5die);
					}
				}
				bolant8 =false;										
			}
		});

		// The big scorpion follows the same five-tap rule as the big ant, with its own counter.
		ivant9bigScorpio.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				counterDieant9BigScorpio++;
				if(counterDieant9BigScorpio<5){
					Animation animation = AnimationUtils.loadAnimation(GameActivity.this, R.anim.blink);
					ivant9bigScorpio.startAnimation(animation);
				}
								
				if(counterDieant9BigScorpio==5){
					if(bolant9BigScorpio){
						ant9BigScorpioDelayTiming = 0;
						counterDieant9BigScorpio = 0;
						stopedYant9BigScorpio = ivant9bigScorpio.getY();
						ivant9bigScorpio.setImageResource(0);
						ivant9bigScorpio.destroyDrawingCache();
						ivant9bigScorpio.setImageResource(R.drawable.ant9_bigscorpio_die);
						Score=Score+10;
						tvScore.setText(Score+"");
						startingDeadtime9BigScorpio = System.currentTimeMillis();
						bolant9BigScorpio = false;
						ivant9bigScorpio.clearAnimation();
						ivant9bigScorpio.setClickable(false);	
					}
					
				}								
				if(vibrationCheck && bolPlay){
					vibrator.vibrate(50);
				}											
			}
		});

		// The icon is chosen from bolPlay before togglePausePlay flips it, so a running game shows
		// the play icon once paused and the pause icon once resumed.
		ivPausePlay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(bolPlay){
					ivPausePlay.setImageResource(R.drawable.play);
				}else{
					ivPausePlay.setImageResource(R.drawable.pause);
				}				
				togglePausePlay();				
			}
		});

		// bolPlay was set true above, so this shows the pause icon.
		if(bolPlay){
			ivPausePlay.setImageResource(R.drawable.pause);
		}else{
			ivPausePlay.setImageResource(R.drawable.play);
		}
	
		displayheight = DeviceDimensionsHelper.getDisplayHeight(GameActivity.this);
		displaywidth = DeviceDimensionsHelper.getDisplayWidth(GameActivity.this);
		displaywidthDivider = displaywidth/5; 
		
		waveBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.elec_1);
		footerHeigh = displayheight/10;
		// The wave starts with its bottom edge at the footer's top. On a 1920-high display
		// footerHeigh is 192, and a 100 px wave image gives a start Y of 1920-192-100 = 1628.
		changingEletricWaveHeight = displayheight-footerHeigh-waveBitmap.getHeight();
		
		// Columns are evenly spaced. On a 1080-wide display the divider is 216, and the seven
		// entries become 0, 216, 432, 648, 864, 1080 and 1296.
		xPositions[0] = columnX;
		columnX += displaywidthDivider;
		xPositions[1] = columnX;
		columnX += displaywidthDivider;
		xPositions[2] = columnX;
		columnX += displaywidthDivider;	
		xPositions[3] = columnX;
		columnX += displaywidthDivider;
		xPositions[4] = columnX;
		columnX += displaywidthDivider;
		xPositions[5] = columnX;
		columnX += displaywidthDivider;
		xPositions[6] = columnX;
		
	}

	/**
	 * Plays the spray sound on its own player, releasing any earlier spray player first. When the
	 * sound finishes, the completion callback hides the spray image and clears sprayCheck.
	 */
	private void startSprayOnceComplete(int sound) {
		try {			
			if(mediaPlayerTemp!=null){
				mediaPlayerTemp.release();
				mediaPlayerTemp = null;
			}
			mediaPlayerTemp = MediaPlayer.create(GameActivity.this, sound);
			mediaPlayerTemp.start();
			// Nothing else in the class clears sprayCheck, so a spray lasts exactly as long as
			// this sound.
			mediaPlayerTemp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mediaPlayerTemp.stop();
					sprayImg.setVisibility(View.GONE);
					sprayCheck = false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//PAUSE PLAY METHOD CALLING WHEN IMAGEVIEWPAUSEPLAY BUTTON CALLS
	private void togglePausePlay() {		
		// Pausing cancels the pending tick, records each view's Y in its stopedY field and marks
		// every sprite not alive, so no tap can score.
		if(bolPlay){
			bolPlay = false;
			handlerAnt.removeCallbacks(runnableAnt);
			
			// The view's Y is used rather than changingY, because changingY has already been
			// advanced 10 past the last drawn position.
			stopedYant1=ivant1.getY();
			bolant1 = false;
			stopedYant2=ivant2.getY();
			bolant2 = false;
			stopedYant3=ivant3.getY();
			bolant3 = false;
			stopedYant4=ivant4.getY();
			bolant4 = false;
			stopedYant5=ivant5.getY();
			bolant5 = false;
			stopedYant7=ivant7.getY();
			bolant7 = false;
			stopedYant8=ivant8.getY();
			bolant8 = false;
			stopedYbonusScore=tvbonusScore.getY();
			stopedYBigAnt=ivBigant.getY();
			stopedY10_MultipleAnts=ivant10MultipleAnts.getY();
			bolBigAnt = false;
			bolMultipleAnts = false;
			stopedYant9BigScorpio=ivant9bigScorpio.getY();
			bolant9BigScorpio = false;
			
			// Taps stay blocked while paused, which is why the small-sprite tap handlers need no
			// bolPlay check of their own.
			ivant1.setClickable(false);
			ivant2.setClickable(false);
			ivant3.setClickable(false);
			ivant4.setClickable(false);
			ivant5.setClickable(false);
			ivBigant.setClickable(false);
			ivant10MultipleAnts.setClickable(false);
			ivant7.setClickable(false);
			ivant8.setClickable(false);
			ivant9bigScorpio.setClickable(false);
			tvbonusScore.setClickable(false);
		}else{
			// Only sprites with no death time were alive at the pause, so only they are revived at
			// their saved Y. This has to happen before the tick is posted. The respawn check would
			// treat a false flag with death time 0 as dead since the clock's epoch and send the
			// sprite back to its start height. A sprite killed before the pause keeps its death
			// time and respawns on the first tick once a second has passed.
			if(startingDeadtime1 == 0){
				bolant1 = true;
				changingYant1 = stopedYant1;
			}

			if(startingDeadtime2 == 0){
				bolant2 = true;
				changingYant2 = stopedYant2;
			}

			if(startingDeadtime3 == 0){
				bolant3 = true;
				changingYant3 = stopedYant3;
			}

			if(startingDeadtime4 == 0){
				bolant4 = true;
				changingYant4 = stopedYant4;
			}

			if(startingDeadtime5 == 0){
				bolant5 = true;
				changingYant5 = stopedYant5;
			}

			if(startingDeadtimeMultipleAnts == 0){
				bolMultipleAnts = true;
				ivant10MultipleAnts.setClickable(true);
				changingY10_multipleants = stopedY10_MultipleAnts;
			}
			if(startingDeadtimeBigAnt == 0){
				bolBigAnt = true;
				ivBigant.setClickable(true);
				changingYBigAnt = stopedYBigAnt;
			}

			if(startingDeadtime7 == 0){
				bolant7 = true;
				changingYant7 = stopedYant7;
			}

			if(startingDeadtime8 == 0){
				bolant8 = true;
				changingYant8 = stopedYant8;
			}

			if(startingDeadtime9BigScorpio == 0){
				bolant9BigScorpio = true;
				ivant9bigScorpio.setClickable(true);
				changingY9BigScorpio = stopedYant9BigScorpio;
			}
			// The bonus coin resumes from where it stopped, whether or not it was showing.
			changingYbonusScore = stopedYbonusScore;
			bolPlay = true;
			ivant1.setClickable(true);
			ivant2.setClickable(true);
			ivant3.setClickable(true);
			ivant4.setClickable(true);
			ivant5.setClickable(true);
			ivant10MultipleAnts.setClickable(true);
			// The big ant and scorpion stay untappable while dead. Taps on the small sprites'
			// corpses are allowed but score nothing.
			ivBigant.setClickable(bolBigAnt);
			ivant7.setClickable(true);
			ivant8.setClickable(true);
			ivant9bigScorpio.setClickable(bolant9BigScorpio);
			tvbonusScore.setClickable(true);
			// Posts the runnable that was pending at the pause, using the interval in force then.
			handlerAnt.postDelayed(runnableAnt, gameThreadInterval);
		}
	}

	/**
	 * Builds one tick of the game loop and schedules it. The Runnable does the tick's work, then
	 * calls handleAnts again, so every tick creates a fresh Handler and Runnable and posts the
	 * next one. The delay is chosen from Score at scheduling time, and no tick is posted while
	 * isGamePopup is set; that is how game over stops the loop.
	 */
	public void handleAnts(){
		handlerAnt = new Handler();
		runnableAnt = new Runnable() {
			@Override
			public void run() {
				// Keeps index at 0 or 1 for the two-frame sprite arrays, since it is incremented
				// at the end of every tick.
				if(index>1){
					index = 0;
				}
				
				//FOR USING ELECTRIC HEALTHCARE
				if(electricWaveCheck && bolPlay){					
					electricWave.setVisibility(View.VISIBLE);
					electricWave.setY(changingEletricWaveHeight);
					changingEletricWaveHeight = changingEletricWaveHeight-10;
					electricIndex++;
					if(electricIndex>3){
						electricIndex = 0;
					}
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(),electricArr[electricIndex]);
					electricWave.setImageBitmap(bitmap);
				}
				// Cycles the three spray frames; the kills themselves happen in each sprite's own
				// block.
				if(sprayCheck && bolPlay){					
					sprayImg.setVisibility(View.VISIBLE);					
					sprayIndex++;
					if(sprayIndex>2){
						sprayIndex = 0;
					}					
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(),sprayArr[sprayIndex]);
					sprayImg.setImageBitmap(bitmap);
					if(sprayMusic){
						sprayMusic = false;
						startSprayOnceComplete(R.raw.spray);
					}
				}				
				// Delay counters advance only while playing, so pauses do not bring coins or large
				// sprites in sooner.
				if(bolPlay){
					bonusScoreTiming=bonusScoreTiming+100;	
					bigAntDelayTiming = bigAntDelayTiming+100;
					multipleAntsDelayTiming = multipleAntsDelayTiming+100;
					ant9BigScorpioDelayTiming = ant9BigScorpioDelayTiming +100;
				}

				//BONUS SCORE FROM THE SKY & HEALTHCARE TO BE COLLECTED
				if(bonusScoreTiming >= 11*1000){
					if(bolPlay){
						tvbonusScore.setVisibility(View.VISIBLE);	
						Bitmap bitmap = BitmapFactory.decodeResource(getResources(),coinArr[bonusPoints-1]);
						tvbonusScore.setImageBitmap(null);
						tvbonusScore.destroyDrawingCache();
						tvbonusScore.setImageBitmap(bitmap);						
						tvbonusScore.setY(changingYbonusScore);
						changingYbonusScore = changingYbonusScore + 10;
						tvbonusScore.setClickable(true);
					}else{
						tvbonusScore.setY(stopedYbonusScore);
					}
				}

				//MULTIPLE ANTS
				if(multipleAntsDelayTiming >= 20*1000){
					if(bolPlay){
						if(electricWaveCheck){								
							// Hit window: with the wave at Y 1000, a sprite Y from 990 to 1010
							// passes both tests.
							if((changingEletricWaveHeight+10)>=changingY10_multipleants && (changingEletricWaveHeight-10)<=changingY10_multipleants){
								multipleAntsDelayTiming = 0;
								stopedY10_MultipleAnts=ivant10MultipleAnts.getY();
								ivant10MultipleAnts.setImageResource(0);
								ivant10MultipleAnts.destroyDrawingCache();
								ivant10MultipleAnts.setImageResource(R.drawable.ant10_die);
								Score=Score+7;
								tvScore.setText(Score+"");	
								startingDeadtimeMultipleAnts = System.currentTimeMillis();
								bolMultipleAnts = false;		
								ivant10MultipleAnts.setClickable(false);
							}else{
								ivant10MultipleAnts.setVisibility(View.VISIBLE);	
								ivant10MultipleAnts.setImageResource(0);
								ivant10MultipleAnts.destroyDrawingCache();	
								ivant10MultipleAnts.setImageResource(multipleAntsWalking[index]);
								ivant10MultipleAnts.setY(changingY10_multipleants);
								changingY10_multipleants = changingY10_multipleants+10;
								ivant10MultipleAnts.setClickable(true);
							}
						}else if(sprayCheck){				
							multipleAntsDelayTiming = 0;
							stopedY10_MultipleAnts=ivant10MultipleAnts.getY();
							ivant10MultipleAnts.setImageResource(0);
							ivant10MultipleAnts.destroyDrawingCache();
							ivant10MultipleAnts.setImageResource(R.drawable.ant10_die);
							Score=Score+7;
							tvScore.setText(Score+"");	
							startingDeadtimeMultipleAnts = System.currentTimeMillis();
							bolMultipleAnts = false;
							ivant10MultipleAnts.setClickable(false);
						}else{							
							ivant10MultipleAnts.setVisibility(View.VISIBLE);	
							ivant10MultipleAnts.setImageResource(0);
							ivant10MultipleAnts.destroyDrawingCache();	
							ivant10MultipleAnts.setImageResource(multipleAntsWalking[index]);
							ivant10MultipleAnts.setY(changingY10_multipleants);
							changingY10_multipleants = changingY10_multipleants+10;
							ivant10MultipleAnts.setClickable(true);
						}
					}else{
						ivant10MultipleAnts.setY(stopedY10_MultipleAnts);
					}					
				}	

				//BIG ANT
				if(bigAntDelayTiming >= 30*1000){
					if(bolPlay){

						if(electricWaveCheck){								
							if((changingEletricWaveHeight+10)>=changingYBigAnt && (changingEletricWaveHeight-10)<=changingYBigAnt){
								bigAntDelayTiming = 0;
								counterDieBigAnt = 0;
								stopedYBigAnt = ivBigant.getY();
								ivBigant.setImageResource(0);
								ivBigant.destroyDrawingCache();
								ivBigant.setImageResource(R.drawable.big_ant_die);
								Score=Score+10;
								tvScore.setText(Score+"");
								startingDeadtimeBigAnt = System.currentTimeMillis();
								bolBigAnt = false;
								ivBigant.clearAnimation();
								ivBigant.setClickable(false);
							}else{

								ivBigant.setVisibility(View.VISIBLE);
								ivBigant.setImageResource(0);
								ivBigant.destroyDrawingCache();
								ivBigant.setImageResource(bigAntWalking[index]);
								ivBigant.setY(changingYBigAnt);
								changingYBigAnt = changingYBigAnt+10;
								ivBigant.setClickable(true);

							}

						}else if(sprayCheck){												
							bigAntDelayTiming = 0;
							counterDieBigAnt = 0;
							stopedYBigAnt = ivBigant.getY();
							ivBigant.setImageResource(0);
							ivBigant.destroyDrawingCache();
							ivBigant.setImageResource(R.drawable.big_ant_die);
							Score=Score+10;
							tvScore.setText(Score+"");
							startingDeadtimeBigAnt = System.currentTimeMillis();
							bolBigAnt = false;
							ivBigant.clearAnimation();
							ivBigant.setClickable(false);
						}else{
							ivBigant.setImageResource(0);
							ivBigant.destroyDrawingCache();
							ivBigant.setVisibility(View.VISIBLE);
							ivBigant.setImageResource(bigAntWalking[index]);
							ivBigant.setY(changingYBigAnt);
							changingYBigAnt = changingYBigAnt+10;
							ivBigant.setClickable(true);
						}
					}else{
						ivBigant.setY(stopedYBigAnt);
					}
				}

				//BIG SCORPIO
				if(ant9BigScorpioDelayTiming >= 40*1000){
					if(bolPlay){

						if(electricWaveCheck){								
							if((changingEletricWaveHeight+10)>=changingY9BigScorpio && (changingEletricWaveHeight-10)<=changingY9BigScorpio){
								ant9BigScorpioDelayTiming = 0;
								counterDieant9BigScorpio = 0;
								stopedYant9BigScorpio = ivant9bigScorpio.getY();
								ivant9bigScorpio.setImageResource(0);
								ivant9bigScorpio.destroyDrawingCache();
								ivant9bigScorpio.setImageResource(R.drawable.ant9_bigscorpio_die);
								Score=Score+10;
								tvScore.setText(Score+"");
								startingDeadtime9BigScorpio = System.currentTimeMillis();
								bolant9BigScorpio = false;
								ivant9bigScorpio.clearAnimation();
								ivant9bigScorpio.setClickable(false);
							}else{
								ivant9bigScorpio.setVisibility(View.VISIBLE);	
								ivant9bigScorpio.setImageResource(0);
								ivant9bigScorpio.destroyDrawingCache();
								ivant9bigScorpio.setImageResource(ant9bigScorpioWalking[index]);
								ivant9bigScorpio.setY(changingY9BigScorpio);
								changingY9BigScorpio = changingY9BigScorpio+10;
								ivant9bigScorpio.setClickable(true);
							}

						}else if(sprayCheck){												
							ant9BigScorpioDelayTiming = 0;
							counterDieant9BigScorpio = 0;
							stopedYant9BigScorpio = ivant9bigScorpio.getY();
							ivant9bigScorpio.setImageResource(0);
							ivant9bigScorpio.destroyDrawingCache();
							ivant9bigScorpio.setImageResource(R.drawable.ant9_bigscorpio_die);
							Score=Score+10;
							tvScore.setText(Score+"");
							startingDeadtime9BigScorpio = System.currentTimeMillis();
							bolant9BigScorpio = false;
							ivant9bigScorpio.clearAnimation();
							ivant9bigScorpio.setClickable(false);
						}else{
							ivant9bigScorpio.setVisibility(View.VISIBLE);	
							ivant9bigScorpio.setImageResource(0);
							ivant9bigScorpio.destroyDrawingCache();
							ivant9bigScorpio.setImageResource(ant9bigScorpioWalking[index]);
							ivant9bigScorpio.setY(changingY9BigScorpio);
							changingY9BigScorpio = changingY9BigScorpio+10;
							ivant9bigScorpio.setClickable(true);
						}
					}else{
						ivant9bigScorpio.setY(stopedYant9BigScorpio);
					}
				}
								
				if(bolPlay){
					endingDeadtime = System.currentTimeMillis();
				}else{
					endingDeadtime = 0;
				}

				//FOR GETTING BACK ANT STAT POINT TO ITS INITIAL POSITION
				if(((endingDeadtime-startingDeadtime1)>=1*1000) && bolant1==false){
					changingYant1 = -100;
					bolant1 = true;
					startingDeadtime1 = 0;
					ivant1.setImageResource(0);
					ivant1.destroyDrawingCache();
					ivant1.setImageResource(antsWalking[index]);
				}

				if(((endingDeadtime-startingDeadtime2)>=1*1000) && bolant2==false){
					changingYant2 = -300;
					bolant2 = true;
					startingDeadtime2 = 0;
					ivant2.setImageResource(0);
					ivant2.destroyDrawingCache();
					ivant2.setImageResource(eristalisWalking[index]);
				}

				if(((endingDeadtime-startingDeadtime3)>=1*1000) && bolant3==false){
					changingYant3 = -600;
					bolant3 = true;
					startingDeadtime3 = 0;
					ivant3.setImageResource(0);
					ivant3.destroyDrawingCache();
					ivant3.setImageResource(hognaWalking[index]);
				}

				if(((endingDeadtime-startingDeadtime4)>=1*1000) && bolant4==false){
					changingYant4 = -500;
					bolant4 = true;
					startingDeadtime4 = 0;
					ivant4.setImageResource(0);
					ivant4.destroyDrawingCache();
					ivant4.setImageResource(honeyWalking[index]);
				}

				if(((endingDeadtime-startingDeadtime5)>=1*1000) && bolant5==false){
					changingYant5 = -400;
					bolant5 = true;
					startingDeadtime5 = 0;
					ivant5.setImageResource(0);
					ivant5.destroyDrawingCache();
					ivant5.setImageResource(ant5Walking[index]);
				}

				if(((endingDeadtime-startingDeadtime7)>=1*1000) && bolant7==false){
					changingYant7 = -200;
					bolant7 = true;
					startingDeadtime7 = 0;
					ivant7.setImageResource(0);
					ivant7.destroyDrawingCache();
					ivant7.setImageResource(ant7Walking[index]);


				}

				if(((endingDeadtime-startingDeadtime8)>=1*1000) && bolant8==false){
					changingYant8 = -400;
					bolant8 = true;
					startingDeadtime8 = 0;
					ivant8.setImageResource(0);
					ivant8.destroyDrawingCache();	
					ivant8.setImageResource(ant8Walking[index]);

				}

				//MULTIPLE ANT POINT DELAY FOR EXECUTE
				if(((endingDeadtime-startingDeadtimeMultipleAnts)>=1*1000) && bolMultipleAnts==false){
					changingY10_multipleants = -500;
					bolMultipleAnts = true;
					startingDeadtimeMultipleAnts = 0;
					ivant10MultipleAnts.setVisibility(View.GONE);
					ivant10MultipleAnts.setY(changingY10_multipleants);

					// A respawning large sprite is hidden and moved to its start height and the
					// next column. It reappears when its delay counter next reaches its threshold.
					if(pos>6){
						pos = 0;
					}					
					// Large sprites use half the column X, so on the 1080-wide example they land
					// at 0 to 648.
					ivant10MultipleAnts.setX(xPositions[pos]/2);
					pos++;	
				}

				//BIGANT DELAY FOR EXECUTE
				if(((endingDeadtime-startingDeadtimeBigAnt)>=1*1000) && bolBigAnt==false){
					changingYBigAnt = -250;
					bolBigAnt = true;
					startingDeadtimeBigAnt = 0;
					ivBigant.setVisibility(View.GONE);
					ivBigant.setY(changingYBigAnt);

					if(pos>6){
						pos = 0;
					}					
					ivBigant.setX(xPositions[pos]/2);
					pos++;
				}

				//BIGSCOPRIO
				if(((endingDeadtime-startingDeadtime9BigScorpio)>=1*1000) && bolant9BigScorpio==false){
					changingY9BigScorpio = -500;
					bolant9BigScorpio = true;
					startingDeadtime9BigScorpio = 0;
					ivant9bigScorpio.setVisibility(View.GONE);
					ivant9bigScorpio.setY(changingY9BigScorpio);
					if(pos>6){
						pos = 0;
					}
					ivant9bigScorpio.setX(xPositions[pos]/2);
					pos=pos+2;
				}

				//FOR UPDATING LIFE ICONS
				if(lifeChances==3){
					if(life1.getVisibility()==View.GONE){
						life1.setVisibility(View.VISIBLE);
					}
					if(life2.getVisibility()==View.GONE){
						life2.setVisibility(View.VISIBLE);
					}
					if(life3.getVisibility()==View.GONE){
						life3.setVisibility(View.VISIBLE);
					}
				}else if(lifeChances==2){					
					if(life1.getVisibility()==View.VISIBLE){
						life1.setVisibility(View.GONE);
					}
					if(life2.getVisibility()==View.GONE){
						life2.setVisibility(View.VISIBLE);
					}
					if(life3.getVisibility()==View.GONE){
						life3.setVisibility(View.VISIBLE);
					}
				}else if(lifeChances==1){
					if(life1.getVisibility()==View.VISIBLE){
						life1.setVisibility(View.GONE);
					}
					if(life2.getVisibility()==View.VISIBLE){
						life2.setVisibility(View.GONE);
					}
					if(life3.getVisibility()==View.GONE){
						life3.setVisibility(View.VISIBLE);
					}
				}else if(lifeChances<=0){
					// Two sprites crossing in one tick can take the count below 0. Game over runs
					// once: lifeChances is set to -1 and no later tick is scheduled.
					try {
						if(life1.getVisibility()==View.VISIBLE){
							life1.setVisibility(View.GONE);
						}
						if(life2.getVisibility()==View.VISIBLE){
							life2.setVisibility(View.GONE);
						}
						if(life3.getVisibility()==View.VISIBLE){
							life3.setVisibility(View.GONE);
						}

						//GAME OVER
						lifeChances = -1;
						
						if(soundCheck){
							startPlayingOnceNormally(R.raw.gameover);
						}

						// A new high score is saved at once, and the name dialog comes first; its
						// OK button then opens the game-over dialog. Otherwise the game-over
						// dialog opens directly.
						if(Score>PreferenceData.getHighestScore(GameActivity.this)){
							PreferenceData.setHighestScore(GameActivity.this, Score);
							
							isGamePopup = true;
							// pausePlayGame must run before bolPlay is cleared, because it does
							// nothing once bolPlay is false. It freezes the sprites and makes them
							// untappable.
							pausePlayGame();
							setPlayerNameDialog();
							bolPlay = false;
						}else{
							isGamePopup = true;
							pausePlayGame();
							bolPlay = false;
							GameOverDialog();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}


				// The band sits two footer heights above the display bottom: on a 1920-high
				// display, a footerHeigh of 192 puts it at Y 1536. A coin that reaches it simply
				// resets and costs no life.
				if(changingYbonusScore>=displayheight-footerHeigh-footerHeigh){
					bonusScoreTiming = 0;
					changingYbonusScore = -150;	
					tvbonusScore.setVisibility(View.GONE);	
					tvbonusScore.setY(changingYbonusScore);
					tvbonusScore.setClickable(false);
				}

				// Each sprite that crosses the band costs one life. Its counter and start height
				// are reset, and its hidden view moved there, so it comes back from above the
				// screen even when a pause saves the view's Y in between.
				if(changingY10_multipleants>=displayheight-footerHeigh-footerHeigh){					
					multipleAntsDelayTiming = 0;
					changingY10_multipleants = -500;
					ivant10MultipleAnts.setVisibility(View.GONE);	
					ivant10MultipleAnts.setY(changingY10_multipleants);
					lifeChances--;
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
				}

				if(changingYBigAnt>=displayheight-footerHeigh-footerHeigh){					
					bigAntDelayTiming = 0;
					changingYBigAnt = -250;
					ivBigant.setVisibility(View.GONE);	
					ivBigant.setY(changingYBigAnt);
					lifeChances--;
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
				}

				if(changingY9BigScorpio>=displayheight-footerHeigh-footerHeigh){					
					ant9BigScorpioDelayTiming = 0;
					changingY9BigScorpio = -500;
					ivant9bigScorpio.setVisibility(View.GONE);
					ivant9bigScorpio.setY(changingY9BigScorpio);
					lifeChances--;
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
				}

				// A small sprite crossing the band restarts from its start height and costs a
				// life. If it is alive, the move block further down redraws it at that height in
				// this same tick.
				if(changingYant1>=displayheight-footerHeigh-footerHeigh){
					changingYant1 = -100;
					lifeChances--;
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
				}

				if(changingYant2>=displayheight-footerHeigh-footerHeigh){
					changingYant2 = -300;
					lifeChances--;
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
				}
				if(changingYant3>=displayheight-footerHeigh-footerHeigh){
					changingYant3 = -600;
					lifeChances--;
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
				}

				if(changingYant4>=displayheight-footerHeigh-footerHeigh){
					changingYant4 = -500;
					lifeChances--;
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
				}
				if(changingYant5>=displayheight-footerHeigh-footerHeigh){
					changingYant5 = -400;
					lifeChances--;
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
				}
				if(changingYant7>=displayheight-footerHeigh-footerHeigh){
					changingYant7 = -200;
					lifeChances--;
					if(PreferenceData.getVibration(GameActivity.this)){
						vibrator.vibrate(50);
					}
				}

				if(changingYant8>=displayheight-footerHeigh-footerHeigh){
					changingYant8 = -400;
					lifeChances--;
					if(vibrationCheck){
						vibrator.vibrate(50);
					}
				}
				// The wave ends once its Y reaches footerHeigh minus the image height minus 250.
				// In the 1920-high example with a 100 px image that is 192-100-250 = -158. A wave
				// starting at 1628 therefore runs about 179 ticks before it is hidden and reset
				// for the next use.
				if(changingEletricWaveHeight<=(footerHeigh-waveBitmap.getHeight()-250)){					
					electricWave.setVisibility(View.GONE);
					changingEletricWaveHeight = displayheight-footerHeigh-waveBitmap.getHeight();
					electricWaveCheck = false;
					electricIndex=0;
				}

				// Each small sprite gets the same step. Under an electric wave it dies inside the
				// 10 px window and otherwise walks; under a spray it dies at once; with neither it
				// walks 10 px down with the current frame. A false flag means dead or paused, so
				// the view is held at its saved Y.
				if(bolant1){
					//ANIMATION CONTROLING WHEN ELECTRIC SMASHER MOVES
					if(electricWaveCheck){								
						if((changingEletricWaveHeight+10)>=changingYant1 && (changingEletricWaveHeight-10)<=changingYant1){
							ivant1.setImageResource(0);
							ivant1.destroyDrawingCache();
							ivant1.setImageResource(R.drawable.ant_die);
							stopedYant1=ivant1.getY();
							Score = Score+5;
							tvScore.setText(Score+"");
							startingDeadtime1 = System.currentTimeMillis();
							bolant1 = false;
						}else{
							ivant1.setY(changingYant1);
							ivant1.setImageResource(0);
							ivant1.destroyDrawingCache();	
							ivant1.setImageResource(antsWalking[index]);
							changingYant1 = changingYant1+10;
						}
					}else if(sprayCheck){										
						ivant1.setImageResource(0);
						ivant1.destroyDrawingCache();
						ivant1.setImageResource(R.drawable.ant_die);
						stopedYant1=ivant1.getY();
						Score = Score+5;
						tvScore.setText(Score+"");
						startingDeadtime1 = System.currentTimeMillis();
						bolant1 = false;
					}else{
						ivant1.setY(changingYant1);
						ivant1.setImageResource(0);
						ivant1.destroyDrawingCache();	
						ivant1.setImageResource(antsWalking[index]);
						changingYant1 = changingYant1+10;
					}
				}else{
					ivant1.setY(stopedYant1);
				}
				if(bolant2){

					if(electricWaveCheck){								
						if((changingEletricWaveHeight+10)>=changingYant2 && (changingEletricWaveHeight-10)<=changingYant2){
							ivant2.setImageResource(0);
							ivant2.destroyDrawingCache();
							ivant2.setImageResource(R.drawable.eristalis_die);
							stopedYant2=ivant2.getY();
							Score=Score+5;
							tvScore.setText(Score+"");							
							startingDeadtime2 = System.currentTimeMillis();
							bolant2 = false;
						}else{
							ivant2.setY(changingYant2);
							ivant2.setImageResource(0);
							ivant2.destroyDrawingCache();	
							ivant2.setImageResource(eristalisWalking[index]);
							changingYant2 = changingYant2+10;
						}
					}else if(sprayCheck){										
						ivant2.setImageResource(0);
						ivant2.destroyDrawingCache();
						ivant2.setImageResource(R.drawable.eristalis_die);
						stopedYant2=ivant2.getY();
						Score=Score+5;
						tvScore.setText(Score+"");							
						startingDeadtime2 = System.currentTimeMillis();
						bolant2 = false;
					}else{
						ivant2.setY(changingYant2);
						ivant2.setImageResource(0);
						ivant2.destroyDrawingCache();	
						ivant2.setImageResource(eristalisWalking[index]);
						changingYant2 = changingYant2+10;
					}
				}else{
					ivant2.setY(stopedYant2);
				}

				if(bolant3){
					if(electricWaveCheck){								
						if((changingEletricWaveHeight+10)>=changingYant3 && (changingEletricWaveHeight-10)<=changingYant3){
							ivant3.setImageResource(0);
							ivant3.destroyDrawingCache();
							ivant3.setImageResource(R.drawable.hogna_die);
							stopedYant3=ivant3.getY();
							Score=Score+5;
							tvScore.setText(Score+"");							
							startingDeadtime3 = System.currentTimeMillis();
							bolant3 = false;
						}else{
							ivant3.setY(changingYant3);
							ivant3.setImageResource(0);
							ivant3.destroyDrawingCache();	
							ivant3.setImageResource(hognaWalking[index]);
							changingYant3 = changingYant3+10;
						}
					}else if(sprayCheck){										
						ivant3.setImageResource(0);
						ivant3.destroyDrawingCache();
						ivant3.setImageResource(R.drawable.hogna_die);
						stopedYant3=ivant3.getY();
						Score=Score+5;
						tvScore.setText(Score+"");							
						startingDeadtime3 = System.currentTimeMillis();
						bolant3 = false;
					}else{
						ivant3.setY(changingYant3);
						ivant3.setImageResource(0);
						ivant3.destroyDrawingCache();	
						ivant3.setImageResource(hognaWalking[index]);
						changingYant3 = changingYant3+10;
					}
				}else{
					ivant3.setY(stopedYant3);
				}

				if(bolant4){

					if(electricWaveCheck){								
						if((changingEletricWaveHeight+10)>=changingYant4 && (changingEletricWaveHeight-10)<=changingYant4){
							ivant4.setImageResource(0);
							ivant4.destroyDrawingCache();
							ivant4.setImageResource(R.drawable.honey_die);
							stopedYant4=ivant4.getY();
							Score=Score+5;
							tvScore.setText(Score+"");							
							startingDeadtime4 = System.currentTimeMillis();
							bolant4 = false;
						}else{
							ivant4.setY(changingYant4);
							ivant4.setImageResource(0);
							ivant4.destroyDrawingCache();	
							ivant4.setImageResource(honeyWalking[index]);
							changingYant4 = changingYant4+10;
						}
					}else if(sprayCheck){										
						ivant4.setImageResource(0);
						ivant4.destroyDrawingCache();
						ivant4.setImageResource(R.drawable.honey_die);
						stopedYant4=ivant4.getY();
						Score=Score+5;
						tvScore.setText(Score+"");							
						startingDeadtime4 = System.currentTimeMillis();
						bolant4 = false;

					}else{
						ivant4.setY(changingYant4);
						ivant4.setImageResource(0);
						ivant4.destroyDrawingCache();	
						ivant4.setImageResource(honeyWalking[index]);
						changingYant4 = changingYant4+10;
					}
				}else{
					ivant4.setY(stopedYant4);
				}

				if(bolant5){

					if(electricWaveCheck){								
						if((changingEletricWaveHeight+10)>=changingYant5 && (changingEletricWaveHeight-10)<=changingYant5){
							ivant5.setImageResource(0);
							ivant5.destroyDrawingCache();
							ivant5.setImageResource(R.drawable.ladybird_die);
							stopedYant5=ivant5.getY();
							Score=Score+5;
							tvScore.setText(Score+"");							
							startingDeadtime5 = System.currentTimeMillis();
							bolant5 = false;
						}else{
							ivant5.setY(changingYant5);
							ivant5.setImageResource(0);
							ivant5.destroyDrawingCache();	
							ivant5.setImageResource(ant5Walking[index]);
							changingYant5 = changingYant5+10;
						}
					}else if(sprayCheck){										
						ivant5.setImageResource(0);
						ivant5.destroyDrawingCache();
						ivant5.setImageResource(R.drawable.ladybird_die);
						stopedYant5=ivant5.getY();
						Score=Score+5;
						tvScore.setText(Score+"");							
						startingDeadtime5 = System.currentTimeMillis();
						bolant5 = false;
					}else{
						ivant5.setY(changingYant5);
						ivant5.setImageResource(0);
						ivant5.destroyDrawingCache();	
						ivant5.setImageResource(ant5Walking[index]);
						changingYant5 = changingYant5+10;
					}
				}else{
					ivant5.setY(stopedYant5);
				}

				if(bolant7){

					if(electricWaveCheck){								
						if((changingEletricWaveHeight+10)>=changingYant7 && (changingEletricWaveHeight-10)<=changingYant7){
							ivant7.setImageResource(0);
							ivant7.destroyDrawingCache();
							ivant7.setImageResource(R.drawable.ant7_die);
							stopedYant7=ivant7.getY();
							Score=Score+5;
							tvScore.setText(Score+"");							
							startingDeadtime7 = System.currentTimeMillis();
							bolant7 = false;
						}else{
							ivant7.setY(changingYant7);
							ivant7.setImageResource(0);
							ivant7.destroyDrawingCache();	
							ivant7.setImageResource(ant7Walking[index]);
							changingYant7 = changingYant7+10;						
						}
					}else if(sprayCheck){										
						ivant7.setImageResource(0);
						ivant7.destroyDrawingCache();
						ivant7.setImageResource(R.drawable.ant7_die);
						stopedYant7=ivant7.getY();
						Score=Score+5;
						tvScore.setText(Score+"");							
						startingDeadtime7 = System.currentTimeMillis();
						bolant7 = false;
					}else{
						ivant7.setY(changingYant7);
						ivant7.setImageResource(0);
						ivant7.destroyDrawingCache();	
						ivant7.setImageResource(ant7Walking[index]);
						changingYant7 = changingYant7+10;						
					}
				}else{
					ivant7.setY(stopedYant7);
				}

				if(bolant8){
					if(electricWaveCheck){								
						if((changingEletricWaveHeight+10)>=changingYant8 && (changingEletricWaveHeight-10)<=changingYant8){
							ivant8.setImageResource(0);
							ivant8.destroyDrawingCache();
							ivant8.setImageResource(R.drawable.ant8_die);
							stopedYant8=ivant8.getY();
							Score=Score+5;
							tvScore.setText(Score+"");							
							startingDeadtime8 = System.currentTimeMillis();
							bolant8 = false;
						}else{
							ivant8.setY(changingYant8);
							ivant8.setImageResource(0);
							ivant8.destroyDrawingCache();	
							ivant8.setImageResource(ant8Walking[index]);
							changingYant8 = changingYant8+10;							
						}
					}else if(sprayCheck){										
						ivant8.setImageResource(0);
						ivant8.destroyDrawingCache();
						ivant8.setImageResource(R.drawable.ant8_die);
						stopedYant8=ivant8.getY();
						Score=Score+5;
						tvScore.setText(Score+"");							
						startingDeadtime8 = System.currentTimeMillis();
						bolant8 = false;
					}else{
						ivant8.setY(changingYant8);
						ivant8.setImageResource(0);
						ivant8.destroyDrawingCache();	
						ivant8.setImageResource(ant8Walking[index]);
						changingYant8 = changingYant8+10;							
					}
				}else{
					ivant8.setY(stopedYant8);
				}
		
				// Advances the walking frame and builds the next tick; handleAnts posts it unless
				// a dialog is showing.
				index++;			
				handleAnts();
			}
		};
		
		//FOR CONTROLING ANIMATION SPEED WHEN ACHIVING COUNTS
	
		if(Score>100 && Score<200 && !isGamePopup){
			// Interval bands by score: above 100 and below 200 gives 43 ms, and the bands step
			// down to 13 ms from 2100 on. A score of exactly 100 falls through to the final branch
			// and gets 56 ms; a score of 450, for example, selects 37 ms.
			try {
				handlerAnt.removeCallbacks(runnableAnt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The interval shrinks as the score grows, so the game speeds up. Below 100 points a
			// tick is 56 ms; from 2100 on it is 13 ms. Sprites move a fixed 10 px per tick, so at 13
			// ms they fall about four times faster than at 56 ms.
			gameThreadInterval = 43;
			handlerAnt.postDelayed(runnableAnt, gameThreadInterval);
		}else if(Score>=200 && Score<400 && !isGamePopup){
			try {
				handlerAnt.removeCallbacks(runnableAnt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			gameThreadInterval = 40;
			handlerAnt.postDelayed(runnableAnt, gameThreadInterval);
		}else if(Score>=400 && Score<600 && !isGamePopup){
			try {
				handlerAnt.removeCallbacks(runnableAnt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			gameThreadInterval = 37;
			handlerAnt.postDelayed(runnableAnt, gameThreadInterval);
		}else if(Score>=600 && Score<900 && !isGamePopup){
			try {
				handlerAnt.removeCallbacks(runnableAnt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			gameThreadInterval = 34;
			handlerAnt.postDelayed(runnableAnt, gameThreadInterval);
		}else if(Score>=900 && Score<1200 && !isGamePopup){
			try {
				handlerAnt.removeCallbacks(runnableAnt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			gameThreadInterval = 31;
			handlerAnt.postDelayed(runnableAnt, gameThreadInterval);
		}else if(Score>=1200 && Score<1500 && !isGamePopup){
			try {
				handlerAnt.removeCallbacks(runnableAnt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			gameThreadInterval = 27;
			handlerAnt.postDelayed(runnableAnt, gameThreadInterval);
		}else if(Score>=1500 && Score<1800 && !isGamePopup){
			try {
				handlerAnt.removeCallbacks(runnableAnt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			gameThreadInterval = 24;
			handlerAnt.postDelayed(runnableAnt, gameThreadInterval);
		}else if(Score>=1800 && Score<2100 && !isGamePopup){
			try {
				handlerAnt.removeCallbacks(runnableAnt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			gameThreadInterval = 18;
			handlerAnt.postDelayed(runnableAnt, gameThreadInterval);
		}else if(Score>=2100 && !isGamePopup){
			try {
				handlerAnt.removeCallbacks(runnableAnt);
			} catch (Exception e) {
				e.printStackTrace();
			}
			gameThreadInterval = 13;
			handlerAnt.postDelayed(runnableAnt, gameThreadInterval);
		}else{			
			if(!isGamePopup){
				gameThreadInterval = 56;
				handlerAnt.removeCallbacks(runnableAnt);
				handlerAnt.postDelayed(runnableAnt, gameThreadInterval);
			}
		}	
	}

	/**
	 * Cancels the pending tick only when the game is running with no dialog. It then releases both
	 * media players.
	 */
	@Override
	protected void onDestroy() {
		try {	
			if(bolPlay && !isGamePopup){
				handlerAnt.removeCallbacks(runnableAnt);
				handlerAnt = null;
			}
			Score = 0;
			if(mediaPlayer!=null){
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if(mediaPlayerTemp!=null){
				mediaPlayerTemp.release();
				mediaPlayerTemp = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	/**
	 * A lifecycle pause freezes the game but leaves bolPlay true, so onResume knows to continue. A
	 * game already paused by the player or ended by a dialog is left as it is.
	 */
	@Override
	protected void onPause() {		
		if(bolPlay && !isGamePopup){
			pausePlayGame();
		}
		super.onPause();
	}

	/**
	 * The first resume after onCreate finds handlerAnt null and starts the loop. Later resumes
	 * revive the sprites frozen by onPause and repost the pending tick.
	 */
	@Override
	protected void onResume() {
		if(bolPlay && !isGamePopup){
			if(handlerAnt!=null){
				resumePlayGame();
			}else{
				handleAnts();
			}
		}
		super.onResume();
	}

	/**
	 * Back ends the round. The high score is saved if beaten, a running game is paused through
	 * togglePausePlay, and the same dialogs as at game over are shown. super is not called, so
	 * back never closes the activity directly; the Exit button does that.
	 */
	@Override
	public void onBackPressed() {
		if(Score>PreferenceData.getHighestScore(GameActivity.this)){
			PreferenceData.setHighestScore(GameActivity.this, Score);
			
			isGamePopup = true;
			if(bolPlay){
				togglePausePlay();
			}
			setPlayerNameDialog();
		}else{
			isGamePopup = true;
			if(bolPlay){
				togglePausePlay();
			}
			GameOverDialog();
		}		
	}

	/**
	 * Asks for the player's name after a new high score. The dialog cannot be cancelled, so OK is
	 * the only way out; it saves the name and opens the game-over dialog.
	 */
	private void setPlayerNameDialog() {
	
			final Dialog dialog = new Dialog(GameActivity.this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.playernamedialog);
			dialog.setCancelable(false);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	
			final EditText etPlayerName = (EditText) dialog.findViewById(R.id.etPlayerName);
			etPlayerName.setTypeface(tf);
			ImageView ivOKPlayerName = (ImageView) dialog.findViewById(R.id.ivOKPlayerName);
			ivOKPlayerName.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String playerName = etPlayerName.getText().toString();
					// A blank or whitespace-only name is refused with a toast and the dialog stays
					// open. A name with surrounding spaces is saved untrimmed.
					if(playerName.trim().isEmpty()){
						Toast.makeText(GameActivity.this, "Enter Player Name", Toast.LENGTH_LONG).show();
					}else{
						PreferenceData.setPlayerName(GameActivity.this, playerName);
						dialog.setCancelable(true);
						dialog.dismiss();
						GameOverDialog();
					}
				}
			});
			
			TextView tvHighestScore = (TextView) dialog.findViewById(R.id.tvHighestScore);
			tvHighestScore.setTypeface(tf);
			// append adds the score after whatever text the layout already gives this view.
			tvHighestScore.append(PreferenceData.getHighestScore(GameActivity.this)+"");
			
			dialog.setCanceledOnTouchOutside(false);
			dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
			dialog.show();

	}

	/**
	 * Shows the final and highest scores, saving the final score first if it beats the stored one.
	 * It then offers a replay or an exit; the dialog can only be left through those two buttons.
	 */
	private void GameOverDialog() {
		final Dialog dialog = new Dialog(GameActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.gameoverdialog);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		TextView tvCurrentScore = (TextView) dialog.findViewById(R.id.tvCurrentScore);
		TextView tvHScore = (TextView) dialog.findViewById(R.id.tvHighestScore);
		tvCurrentScore.setTypeface(tf);
		tvHScore.setTypeface(tf);
		tvCurrentScore.append(Score+"");
		if(Score>PreferenceData.getHighestScore(this)){
			PreferenceData.setHighestScore(this, Score);
			
		}
		
		tvHScore.append(PreferenceData.getHighestScore(this)+"");

		
		ImageView ivPlayAgain = (ImageView) dialog.findViewById(R.id.ivPlayAgain);
		// Replay resets score, lives, positions, flags and counters in place rather than
		// restarting the activity. The large sprites stay hidden and untappable until their delay
		// counters run out again, while the small sprites are tappable at once.
		ivPlayAgain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				bolPlay = true;
				isGamePopup = false;
				bolant1 = true;
				bolant2 = true;
				bolant3 = true;
				bolant4 = true;
				bolant5 = true;
				bolBigAnt = true;		
				bolMultipleAnts = true;
				bolant7 = true;
				bolant8 = true;
				bolant9BigScorpio = true;

				changingYant1 = -100;
				changingYant2 = -300;
				changingYant3 = -200;
				changingYant4 = -500;
				changingYant5 = -400;
				changingYBigAnt = -250;	
				changingY10_multipleants = -500;		
				changingYant7 = -200;
				changingYant8 = -400;
				changingY9BigScorpio = -500;

				//MULTIPLE SIX LEGS ANT RESET
				ivant10MultipleAnts.setClickable(false);
				ivant10MultipleAnts.setVisibility(View.GONE);
				multipleAntsDelayTiming = 0;

				//BIG ANT RESET
				ivBigant.setClickable(false);
				ivBigant.setVisibility(View.GONE);
				bigAntDelayTiming = 0;

				//BIG SCORPIO RESET
				ivant9bigScorpio.setClickable(false);
				ivant9bigScorpio.setVisibility(View.GONE);
				ant9BigScorpioDelayTiming = 0;

				Score = 0;
				
				tvScore.setText(Score+"");

				ivant1.setClickable(true);
				ivant2.setClickable(true);
				ivant3.setClickable(true);
				ivant4.setClickable(true);
				ivant5.setClickable(true);
				ivant7.setClickable(true);
				ivant8.setClickable(true);		

				lifeChances = 3;

				changingYbonusScore = -150;
				tvbonusScore.setClickable(false);
				tvbonusScore.setVisibility(View.GONE);
				bonusScoreTiming = 0;
				ivPausePlay.setImageResource(R.drawable.pause);
				
				// Once a tick has run, handlerAnt is set, so replay posts the last-built runnable
				// after 60 ms. That tick's own handleAnts call then picks the interval for a score
				// of 0.
				if(handlerAnt!=null){			
					gameThreadInterval = 60;
					handlerAnt.postDelayed(runnableAnt, gameThreadInterval);
				}else{
					handleAnts();
				}			

			}
		});
		// Exit closes the activity, whose onDestroy releases the sound players.
		ImageView ivExit = (ImageView) dialog.findViewById(R.id.ivExit);
		ivExit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();				
			}
		});
		
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		dialog.show();
	}
	
	
	/**
	 * Plays a one-shot sound on the shared effects player after releasing the previous one, so a
	 * new effect cuts off one still playing. A failure, such as create returning null, is caught
	 * and only logged.
	 */
	private void startPlayingOnceNormally(int sound) {
		try {			
			if(mediaPlayer!=null){
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer.create(GameActivity.this, sound);
			mediaPlayer.start();	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//PAUSES THE GAME WHEN THE ACTIVITY PAUSES OR THE GAME ENDS
	private void pausePlayGame() {
		// The same freeze as the pause half of togglePausePlay, except that bolPlay stays true, so
		// the caller decides whether the game counts as paused.
		if(bolPlay){
			stopedYant1=ivant1.getY();
			bolant1 = false;
			stopedYant2=ivant2.getY();
			bolant2 = false;
			stopedYant3=ivant3.getY();
			bolant3 = false;
			stopedYant4=ivant4.getY();
			bolant4 = false;
			stopedYant5=ivant5.getY();
			bolant5 = false;
			stopedYant7=ivant7.getY();
			bolant7 = false;
			stopedYant8=ivant8.getY();
			bolant8 = false;
			stopedYbonusScore=tvbonusScore.getY();
			stopedYBigAnt=ivBigant.getY();
			stopedY10_MultipleAnts=ivant10MultipleAnts.getY();
			bolBigAnt = false;
			bolMultipleAnts = false;
			stopedYant9BigScorpio=ivant9bigScorpio.getY();
			bolant9BigScorpio = false;
			
			ivant1.setClickable(false);
			ivant2.setClickable(false);
			ivant3.setClickable(false);
			ivant4.setClickable(false);
			ivant5.setClickable(false);
			ivBigant.setClickable(false);
			ivant10MultipleAnts.setClickable(false);
			ivant7.setClickable(false);
			ivant8.setClickable(false);
			ivant9bigScorpio.setClickable(false);
			tvbonusScore.setClickable(false);
			handlerAnt.removeCallbacks(runnableAnt);
		}
	}
	
/**
 * Undoes pausePlayGame after a lifecycle pause. It revives the sprites that were alive at their
 * saved Y, restores tapping and reposts the pending tick with the current interval. It acts only
 * while bolPlay is true.
 */
private void resumePlayGame() {
	if(bolPlay){
		// Same revival rule, and the same need to restore flags before posting, as the resume half
		// of togglePausePlay.
		if(startingDeadtime1 == 0){
			bolant1 = true;
			changingYant1 = stopedYant1;
		}

		if(startingDeadtime2 == 0){
			bolant2 = true;
			changingYant2 = stopedYant2;
		}

		if(startingDeadtime3 == 0){
			bolant3 = true;
			changingYant3 = stopedYant3;
		}

		if(startingDeadtime4 == 0){
			bolant4 = true;
			changingYant4 = stopedYant4;
		}

		if(startingDeadtime5 == 0){
			bolant5 = true;
			changingYant5 = stopedYant5;
		}

		if(startingDeadtimeMultipleAnts == 0){
			bolMultipleAnts = true;
			ivant10MultipleAnts.setClickable(true);
			changingY10_multipleants = stopedY10_MultipleAnts;
		}
		if(startingDeadtimeBigAnt == 0){
			bolBigAnt = true;
			ivBigant.setClickable(true);
			changingYBigAnt = stopedYBigAnt;
		}

		if(startingDeadtime7 == 0){
			bolant7 = true;
			changingYant7 = stopedYant7;
		}

		if(startingDeadtime8 == 0){
			bolant8 = true;
			changingYant8 = stopedYant8;
		}

		if(startingDeadtime9BigScorpio == 0){
			bolant9BigScorpio = true;
			ivant9bigScorpio.setClickable(true);
			changingY9BigScorpio = stopedYant9BigScorpio;
		}
		changingYbonusScore = stopedYbonusScore;
		ivant1.setClickable(true);
		ivant2.setClickable(true);
		ivant3.setClickable(true);
		ivant4.setClickable(true);
		ivant5.setClickable(true);
		ivant10MultipleAnts.setClickable(true);
		ivBigant.setClickable(bolBigAnt);
		ivant7.setClickable(true);
		ivant8.setClickable(true);
		ivant9bigScorpio.setClickable(bolant9BigScorpio);
		tvbonusScore.setClickable(true);
		// Reposts runnableAnt, the tick that was pending when onPause removed it.
		handlerAnt.postDelayed(runnableAnt, gameThreadInterval);
	}
}
	
}
