/*
 * Runs the game's main menu screen. On creation it starts the ad SDK and loads an interstitial,
 * adds a banner of other games whose texts follow the device country, and schedules a notification
 * alarm. It also restores the saved player count and skin and picks the joke set by device
 * language. Button handlers open settings, share a link or a joke, or start a game. Starting a
 * game first shows either a joke dialog or an interstitial, limited by times kept in preferences,
 * and then startGame builds the seats, runs the game on a new thread and opens the game screen.
 * Shared state sits in static holders such as AppState.settings, JokeBank, the AdManager and
 * ChannelQueues, which this activity both reads and reassigns.
 */
package com.lantafen.game.activities;

import android.Manifest;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.lantafen.game.NotificationReceiver;

import app.fenlelia.game.GameTaskRunner;
import app.fenlelia.game.JokeBank;
import app.fenlelia.game.NotificationHelper;
import app.fenlelia.game.model.table.player.info.PlayerInfo;
import app.fenlelia.game.model.table.seat.PlayerSeat;
import app.fenlelia.scene.EasterJokeClickListener;
import app.fenlelia.scene.ModeSwitchListener;
import app.game.client.GameClient;
import app.transport.queue.ChannelQueues;
import app.transport.queue.ClientQueueChannel;
import core.runtime.game.session.GameSession;
import app.util.parcel.ParcelHelper;
import app.ads.AdLoadListener;
import app.ads.AdManager;
import ads.banner.AdBannerView;
import ads.banner.AdItem;
import ui.dialog.CardsCountToggleListener;
import ui.dialog.ChatToggleListener;
import ui.dialog.GameSettings;
import ui.dialog.JokesToggleListener;
import ui.dialog.ReviewDialog;
import ui.dialog.SettingsDialog;
import ui.dialog.SkinManager;
import ui.dialog.SoundToggleListener;
import ui.dialog.TimerToggleListener;
import app.ads2.AppState;
import app.ads2.DateStamp;
import app.ads2.DismissCallback;
import app.ads2.PreferenceWriter;
import app.ads2.ViewCounter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import mkisly.card.game.fenlelia.R;

/**
 * Main menu activity. It keeps no fields of its own, so all state it uses lives in the static
 * holders it reads and writes.
 */
public class MainMenuActivity extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Full-screen mode is set before setContentView so the layout is measured without the
		// status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        setContentView(R.layout.activity_main_mode_chooser);
        
        AdManager singleton = ParcelHelper.getAdManager();
        // The ad manager gets this activity before the SDK starts and before loading. The start
        // button later shows the interstitial on adManager.activity and reads the launch time
        // through it.
        singleton.activity = MainMenuActivity.this;
        // This launch time is what onStartButtonClicked compares against retryDelay. Each
        // recreation of the menu restarts that waiting period.
        PreferenceWriter.saveLong(MainMenuActivity.this, "KEY_ADS_SKD_LAUNCH_TIME", DateStamp.now().getTime());
        MobileAds.initialize(MainMenuActivity.this, new AdLoadListener(singleton, MainMenuActivity.this));
        ParcelHelper.getAdManager().loadAd(MainMenuActivity.this, "YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2");
        
        // The banner texts follow the country code, but the joke set further down follows the
        // language code. A Russian-language device set to another country therefore gets English
        // banner texts and Russian jokes.
        boolean isRussianLocale = false;
        Context context = ((GameSettings)AppState.settings).context;
        if(context != null) {
            String countryCode = context.getResources().getConfiguration().locale.getCountry();
            // Any country code containing RU, in any case, selects the Russian texts.
            if (countryCode != null && countryCode.toUpperCase().contains("RU")) {
            	isRussianLocale = true;
            }
        }
        
        AdBannerView adRecommend = new AdBannerView(MainMenuActivity.this);
		Drawable iconCheckers = getResources().getDrawable(R.drawable.ad_ic_shashki);
		Drawable iconChess    = getResources().getDrawable(R.drawable.ad_ic_chess);
		Drawable iconCorners  = getResources().getDrawable(R.drawable.ad_ic_ugolki);
		Drawable iconNarde    = getResources().getDrawable(R.drawable.ad_ic_narde);
		Drawable iconSolitaire = getResources().getDrawable(R.drawable.ad_ic_solitaire);
		Drawable iconReversi   = getResources().getDrawable(R.drawable.ad_ic_reversi);
		Drawable iconFool      = getResources().getDrawable(R.drawable.ad_ic_fool);
		Drawable iconPoddavki  = getResources().getDrawable(R.drawable.ad_ic_poddavki);

		// Each AdItem takes an icon, a package id, a title and a feature list. Features are joined
		// by semicolons, which appear to be the separator between entries. Both branches add the
		// same eight games in the same order.
		List<AdItem> items = new ArrayList<>();
		if(isRussianLocale) {
			items.add(new AdItem(iconCheckers, "gamestudio.checkers",
					"Русские шашки",
					"Самые популярные правила шашек в мире;" +
					"Продвинутый ИИ с более чем 12 уровнями сложности;" +
					"Множество задач для решения;" +
					"Онлайн — рейтинг ELO, история игр, таблицы лидеров"));
			items.add(new AdItem(iconPoddavki, "gamestudio.checkers.shashki.poddavki",
					"Поддавки",
					"Обратные русские шашки;" +
					"Достойные уровни сложности;" +
					"Интересный игровой опыт"
					));
			items.add(new AdItem(iconChess, "gamestudio.chess",
					"Шахматы для Всех",
					"Продвинутый ИИ с 10 уровнями сложности;" +
					"Онлайн, ELO рейтинг, история игр, таблицы лидеров"));
			items.add(new AdItem(iconCorners, "gamestudio.corners",
					"Уголки",
					"Старые, добрые уголки с детства;" +
					"Уголки, также известные как Халма;" +
					"Самая популярная игра в шашки среди женщин;" +
					"Играйте с компьютером или с онлайн-игроками;" +
					"Найдите новых онлайн-друзей"));
			items.add(new AdItem(iconNarde, "gamestudio.narde",
					"Длинные нарды",
					"Множество красивых досок;" +
					"Онлайн — рейтинг ELO, история онлайн-игр, таблицы лидеров;" +
					"Статистика игр и костей;" +
					"8 уровней сложности"));
			items.add(new AdItem(iconReversi, "gamestudio.reversi.revival",
					"Реверси",
					"Реверси, также известная как Отелло;" +
					"Реверси популярна в Японии, как шашки в других странах;" +
					"Онлайн, рейтинг ELO, история онлайн-игр, таблицы лидеров;" +
					"Множество красивых досок"));
			items.add(new AdItem(iconFool, "mkisly.card.game.fenlelia",
					"Дурак",
					"Красивые старинные классические карты;" +
					"Удобный интерфейс;" +
					"Простая в использовании карточная игра, просто запусти и начинай играть;" +
					"Отличная производительность приложения"));
			items.add(new AdItem(iconSolitaire, "gamestudio.solitaire", 
					"Косынка - Пасьянс - Классика",
					"Русские карты - русский интерфейс;" +
					"Классические русские карты!!!!;" +
					"Клондайк, Паук и Свободная ячейка;" +
					"Красивые старинные классические карты;" +
					"Удобный интерфейс; " +
					"Простая в использовании игра, просто запусти и начинай играть"));
		}
		else {
			items.add(new AdItem(iconCheckers, "gamestudio.checkers", 
					"Shashki", 
					"Most popular 8x8 checkers rules in the world;" +
					"Advanced AI engine with 12+ difficulty levels;" +
					"Many puzzles for solving;" +
					"Online - ELO rating, online games history, leaderboards"));
			items.add(new AdItem(iconPoddavki, "gamestudio.checkers.shashki.poddavki",
					"Poddavki", 
					"Reversed Russian checkers;" + 
					"Challenging AI levels"));
			items.add(new AdItem(iconChess, "gamestudio.chess", 
					"Chess for All", 
					"Advanced AI engine with 10+ difficulty levels;" + 
					"Online - ELO rating, history, leaderboards;" + 
					"Play Chess online for free"));
			items.add(new AdItem(iconCorners, "gamestudio.corners", 
					"Ugolki", 
					"Ugolki, also known as Halma;" + 
					"Most popular checkers game amid women;" + 
					"Play with computer or with online players;" + 
					"Find new online friends"));
			items.add(new AdItem(iconNarde, "gamestudio.narde", 
					"Long narde", 
					"Long narde, also known as long Backgammon;" + 
					"Many beautiful boards;" + 
					"Online, ELO rating, games history, leaderboards;" + 
					"Game dice statistics;" + 
					"8 difficulty levels"));
			items.add(new AdItem(iconReversi, "gamestudio.reversi.revival", 
					"Reversi Online & Offline", 
					"Reversi also was known as Othello;" + 
					"Reversi is popular in Japan as Checkers in other countries;" + 
					"Online, ELO rating, online games history, leaderboards;" + 
					"Many beautiful boards"));
			items.add(new AdItem(iconFool, "mkisly.card.game.fenlelia", 
					"Fenlelia", 
					"Beautiful old classic cards;" + 
					"User-friendly interface;" + 
					"Easy to use cards game, just run and start game;" + 
					"Great app performance"));	
			items.add(new AdItem(iconSolitaire, "gamestudio.solitaire",
					"Solitaire collection - Classic",
					"Klondike, Spider and Freecell;" + 
					"Beautiful old classic cards;" + 
					"User-friendly interface;" + 
					"Easy to use cards game, just run and start game"));
		}
			
		
		adRecommend.setAds(items);
		

        TextView btn_header = ((TextView)findViewById(R.id.btnHeader));
        RelativeLayout mainPage = (RelativeLayout)(btn_header).getParent(); 
        // Converts dpi to a dp scale, for example 480 dpi gives 3.0. The top margin below
        // multiplies it by zero, so it is 0 pixels at any density.
        float scale = getResources().getDisplayMetrics().densityDpi / 160F;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
	        ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the banner directly under the header inside the header's parent layout.
        params.addRule(RelativeLayout.BELOW, btn_header.getId());
        params.setMargins(0,(int) (scale * 0),0,0);
        mainPage.addView(adRecommend, params);

        
        // The flag can only become true when the notification permission is granted. Once it is
        // true, later launches skip the permission check.
        if(!NotificationHelper.notificationsAllowed)
        {
	        NotificationHelper.notificationsAllowed = true;
	        if(ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
	        	NotificationHelper.notificationsAllowed = false;
	        }
        }
        
        long currentDate = DateStamp.now().date.getTime();
        long ONE_MINUTE_IN_MILLIS=60000;
        // The alarm takes the hour and minute of one minute before DateStamp's current time. With
        // seconds cleared, that moment lies before now whenever DateStamp matches the system
        // clock. For example, at 10:15:40 the time becomes 10:14:00 today, which has passed, so
        // the alarm moves to 10:14 tomorrow.
        long t=currentDate - 1 * ONE_MINUTE_IN_MILLIS;
        Date oneMinuteAgo=new Date(t);
        int alarmHour = oneMinuteAgo.getHours();
        int alarmMinute = oneMinuteAgo.getMinutes();
        AlarmManager alarmManager;
        PendingIntent alarmIntent;
        if(NotificationHelper.canNotify())
        {
        	android.content.Intent intent = new android.content.Intent(MainMenuActivity.this, NotificationReceiver.class);
        	// Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every
        	// launch, so a new schedule replaces the previous alarm instead of adding another.
        	alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        	
        	Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, alarmHour);
            calendar.set(Calendar.MINUTE, alarmMinute);
            calendar.set(Calendar.SECOND, 0);
            
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                // The specified time has already passed today; set for tomorrow
                calendar.add(Calendar.DAY_OF_YEAR, 1);
            }

            alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                // On API 23 and above the alarm fires once and is set again on the next menu
                // creation. Older versions register a daily repeat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Use setExactAndAllowWhileIdle for Doze mode compatibility
                    alarmManager.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            calendar.getTimeInMillis(),
                            alarmIntent
                    );
                } else {
                	 alarmManager.setRepeating(
                             AlarmManager.RTC_WAKEUP,
                             calendar.getTimeInMillis(),
                             AlarmManager.INTERVAL_DAY,
                             alarmIntent
                     );

                }
            }
            
        }
		
		ActionBar actionBar = this.getActionBar();
        actionBar.hide();
        
        // applyTheme runs before the listener below is attached, so its initial radio check does
        // not reach ModeSwitchListener. Later calls through refreshTheme do notify the listener
        // when the selection changes.
        applyTheme();
        
        final RadioGroup uiRadioGroup = (RadioGroup)findViewById(R.id.uiRadioGroup);
        uiRadioGroup.setOnCheckedChangeListener(new ModeSwitchListener(this, uiRadioGroup));
        
        SharedPreferences prfs = ((GameSettings)AppState.settings).prefs;
        final int curActivePlayersCount = prfs.getInt("PlayersCountKey", 2);
        final RadioGroup playerCountRadioGroup = (RadioGroup)findViewById(R.id.playerCountRadioGroup);
        // Stored value 3 selects three players and 2 selects two. Any other value, including a
        // stored 4 or 5, selects four. The default 2 applies on first launch.
        playerCountRadioGroup.check(
        		curActivePlayersCount == 3 ? R.id.radioButtonThreePlayers : curActivePlayersCount == 2 ?
        				R.id.radioButtonTwoPlayers : R.id.radioButtonFourPlayers);
        
        TextView header = (TextView)findViewById(R.id.btnHeader);
        // The header TextView found here is the same view the banner was anchored under.
        header.setOnClickListener(new EasterJokeClickListener(this));
        
        boolean useTextJokes = false;
        Context appContext = ((GameSettings)AppState.settings).context; 
        if(appContext != null) {
            String langCode = appContext.getResources().getConfiguration().locale.getLanguage();
            // Only the language code ru, in any case, chooses jokeTexts. Every other language, or
            // a missing context, uses JokeBank.jokes.
            if (langCode != null && langCode.toUpperCase().equals("RU".toUpperCase())) {
            	useTextJokes = true;
            }
        }
        if(useTextJokes) {
        	JokeBank.currentJokes = JokeBank.jokeTexts;
        }
        else {
        	JokeBank.currentJokes = JokeBank.jokes;
        }
        
        updateRecommendButton();
	}
	
	public void onEasterJokeClicked(View v) {
		// Acts only on a click that ViewCounter accepts with a threshold of 3; the stored count
		// for this view is then reset so the next cycle starts from zero.
		if(!ViewCounter.countViewAndCheck(v, 3)) {
			return;
		}
		if(v != null) {
			if(ViewCounter.viewCounts.containsKey(v)) {
				ViewCounter.viewCounts.put(v, 0);
			}
		}
		// Reached only on the accepted click, after the counter reset.
		showJokeAdIfEnabled();
	}
	
	@Override
    public void onResume() {
		super.onResume();
		updateRecommendButton();
		// The flag is cleared before the dialog so a single win asks for a review on one resume
		// only.
		if(((GameSettings)AppState.settings).lastGameWon) {
			((GameSettings)AppState.settings).lastGameWon = false;
			ReviewDialog.showReviewIfNeeded(this, R.string.title_activity_main_menu_1, 
					AppState.settings);
		}
		
	}
	
	public void onSettingsClicked(View v) {
		// Skin 0 uses the tale control background and any other skin uses the classic one,
		// matching the two branches of applyTheme.
		int layoutId = SkinManager.getSkin() == 0 ? R.drawable.bkg_control_tale : R.drawable.bkg_control_classic;
		GameSettings settings = ((GameSettings)AppState.settings);
		boolean selectedChat = settings.isUseChat();
		boolean selectedTimer = settings.isUseTimer();
		boolean selectedTotalCardsCount = settings.isShowCardsCount();
		// Sound is read straight from the PlaySounds preference with default true, while the other
		// four values come from GameSettings getters.
		boolean selectedUseSound = settings.prefs.getBoolean("PlaySounds", true);
		boolean useJokes = settings.isShowJokes();
		
		final SettingsDialog dialogSetting = 
			new SettingsDialog(this, layoutId);
		
		// Each checkbox gets its current value and a listener bound to the same settings object.
		// The dialog lists them in this order.
		dialogSetting.addCheckBox(R.string.term_settings_chat, selectedChat, new ChatToggleListener(settings));
		dialogSetting.addCheckBox(R.string.term_settings_timer, selectedTimer, new TimerToggleListener(settings));
		dialogSetting.addCheckBox(R.string.term_settings_cards_count, selectedTotalCardsCount, new CardsCountToggleListener(settings));
		dialogSetting.addCheckBox(R.string.term_settings_sounds, selectedUseSound, new SoundToggleListener(settings));
		dialogSetting.addCheckBox(R.string.term_settings_jokes, useJokes, new JokesToggleListener(settings));
		dialogSetting.show();
	}
    	    
    public void onShareClicked(View v) {
    	Intent sendIntent;
    	// Any exception while building the intent or launching the chooser is only printed, and
    	// the menu stays as it is.
    	try {
    	    sendIntent = new Intent();
    	    sendIntent.setAction(Intent.ACTION_SEND);
    	    sendIntent.setType("text/plain");
    	    sendIntent.putExtra(Intent.EXTRA_SUBJECT, ((GameSettings)AppState.settings).getString(R.string.app_name));
    	    sendIntent.putExtra(Intent.EXTRA_TEXT, ((GameSettings)AppState.settings).getString(R.string.app_name) + "\n\n" + "https://play.google.com/store/apps/details?id=" + this.getPackageName());
    	    startActivity(Intent.createChooser(sendIntent, ((GameSettings)AppState.settings).getString(R.string.btn_recommend)));
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
    }
    
    public void onShareJokeClicked(View v) {
    	Intent sendIntent;
    	try {
    	    sendIntent = new Intent();
    	    sendIntent.setAction(Intent.ACTION_SEND);
    	    sendIntent.setType("text/plain");
    	    sendIntent.putExtra(Intent.EXTRA_SUBJECT, ((GameSettings)AppState.settings).getString(R.string.app_name));
    	    // The store link comes first and the last joke shown follows after a blank line.
    	    // getPreviousJoke is used because the joke dialog has already advanced past it.
    	    sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + this.getPackageName() + "\n\n" + 
    	    		JokeBank.getPreviousJoke());
    	    startActivity(Intent.createChooser(sendIntent, ((GameSettings)AppState.settings).getString(R.string.btn_recommend)));
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
    }
    
    public void onStartButtonClicked(View v) {
    	final RadioGroup playerCountRadioGroup = (RadioGroup)findViewById(R.id.playerCountRadioGroup);
    	// The three-player button maps to 3 and the four-player button to 4. Anything else,
    	// including no selection, maps to 2, so startGame always receives 2 to 4.
    	int playerCount = playerCountRadioGroup.getCheckedRadioButtonId() == R.id.radioButtonThreePlayers ? 3 :
			playerCountRadioGroup.getCheckedRadioButtonId() == R.id.radioButtonFourPlayers ? 4 : 2;
		((GameSettings)AppState.settings).prefs.edit().putInt("PlayersCountKey", playerCount).commit();
		
    	// Only the name and playerCount are used by startGame. The avatar given here is not
    	// applied to the seat, and the last argument is not read in this file.
    	final GameActivity.GameParams params = new GameActivity.GameParams(
    		"Потап", "avatar_3.png", playerCount, 0);
    	// The joke path needs both JokeBank's own condition and the ShowJokes preference, which
    	// defaults to true. Here the game starts only from the dialog's second button, and
    	// lastGameWon is left unchanged.
    	if(JokeBank.shouldShowJoke() && ((GameSettings)AppState.settings).prefs.getBoolean("ShowJokes", true))  {
    		ParcelHelper.showJokeDialog(MainMenuActivity.this, JokeBank.getNextJoke(), 
    				new View.OnClickListener() {
    					@Override
                        public void onClick(View v) {
    						MainMenuActivity.this.onShareJokeClicked(v);
                        }
    				},
    				new View.OnClickListener() {
    					@Override
                        public void onClick(View v) {
    						startGame(MainMenuActivity.this, params);
                        }
    			});
    	}
    	else {
    		AdManager adManager = ParcelHelper.getAdManager();
    		// Starts the game either immediately or once an interstitial that was shown ends.
    		// lastGameWon is cleared first so a review request does not carry over into the new
    		// game.
    		DismissCallback onAdDone = new DismissCallback() {
				@Override
				public void onDismiss(Object data) {
		    		((GameSettings)AppState.settings).lastGameWon = false;
		    		startGame(MainMenuActivity.this, params);
				}
			};
			// Show the interstitial only when ads are allowed, the minimum interval since the last one
			// and the delay since launch have passed; otherwise start the game right away
			boolean adShown = false;
			long minIntervalSeconds = adManager.reloadDelay;
			if (!adManager.state.isAdFree() && adManager.interstitialAd != null && !adManager.state.isAdPaused()) {
				// The request is registered before the adRequest null check, so it is counted even
				// when no ad follows.
				adManager.state.registerAdRequest();
				if (adManager.adRequest != null) {
					long lastShown = adManager.state.prefs.getLong("IsFullAdShownNowKey", 0L);
					// reloadDelay is in seconds. For example, 30 requires 30000 ms since the time
					// stored under IsFullAdShownNowKey. A missing value reads as 0, so the first
					// check passes.
					if (DateStamp.now().getTime() - lastShown >= minIntervalSeconds * 1000L) {
						Context adContext = adManager.activity;
						long launchDelay = adManager.retryDelay * 1000L;
						// The launch time is the value stored under this key in onCreate, so no
						// interstitial appears until launchDelay has passed since the menu
						// was created; a missing value reads as 0 and lets the check pass.
						long launchTime = adContext.getSharedPreferences("Preferences", 0).getLong("KEY_ADS_SKD_LAUNCH_TIME", 0L);
						if (DateStamp.now().getTime() - launchTime > launchDelay) {
							// The callback is stored before show so whoever handles the ad's
							// dismissal can start the game. This method then returns without
							// starting it.
							adManager.callback = onAdDone;
							adManager.interstitialAd.show(adManager.activity);
							adShown = true;
						}
					}
				}
			}
			// Every path that did not show an ad starts the game synchronously here.
			if (!adShown) {
				onAdDone.onDismiss(null);
			}
    	}
    }
    	
    public final void updateRecommendButton() {
        Button button = (Button) findViewById(R.id.btn_recommend);

        List<Integer> games = new ArrayList<Integer>();
        // The history is a semicolon-separated list of integers. Parsing stops at the first bad
        // entry and keeps those before it. An empty string splits into one empty part, which fails
        // at once and leaves the list empty.
        String[] parts = ((GameSettings)AppState.settings).prefs.getString("GamesHistoryFixed", "").split(";");
        try {
        	for(String part: parts) {
        		games.add(Integer.parseInt(part));
        	}
        }
        catch(Exception ex) {}
        int wins = 0;
        for (Integer item : games) {
            // Any non-negative entry counts as a win, zero included. For example, 1;-1;0;2 gives 3
            // wins.
            if (item >= 0) {
            	wins++;
            }
        }

        // A null active network means offline, which hides the button whatever the win count.
        boolean isOnline = ((GameSettings)AppState.settings).connectivityManager.getActiveNetworkInfo() != null;
        // The button shows after 2 to 5 wins while a network is active; otherwise GONE removes it.
        if (isOnline && wins >= 2 && wins <= 5) {
            button.setVisibility(View.VISIBLE);
        } 
        else {
            button.setVisibility(View.GONE);
        }
    }
    
    /**
     * Static wrapper so code holding only the activity reference can reapply the skin.
     */
    public static void refreshTheme(MainMenuActivity mainMenu) {
    	mainMenu.applyTheme();
    }
    
    /**
     * Static wrapper used by the joke dialog's second button to show the next joke.
     */
    public static void showJokeAd(MainMenuActivity mainMenu) {
    	mainMenu.showJokeAdIfEnabled();
    }
    
    public final void applyTheme() {
        int theme = SkinManager.getSkin();
        
        final RadioGroup uiRadioGroup = (RadioGroup)findViewById(R.id.uiRadioGroup);
        RelativeLayout mainPage = (RelativeLayout)findViewById(R.id.mainPage);
        ImageView header = (ImageView)findViewById(R.id.imageView);

        int bkResourceId = 0;
        // Skin 0 is the tale theme and every other value is classic. Each branch sets the radio
        // button, the page background and the header image together, so they always stay in step.
        if(theme == 0)
        {
        	uiRadioGroup.check(R.id.radioButtonTale);
        	mainPage.setBackgroundResource(R.drawable.bk_blue);
            bkResourceId = R.drawable.cards_fool_transparent_tale;
        }
        else
        {
        	uiRadioGroup.check(R.id.radioButtonClassic);
            mainPage.setBackgroundResource(R.drawable.classic_background);
            bkResourceId = R.drawable.cards_fool_transparent_classic;
        }
        
        header.setImageResource(bkResourceId);

    }
    
    public final void showJokeAdIfEnabled() {
    	// With jokes left, the dialog's second button calls back into this method through
    	// showJokeAd. Dialogs keep following one another until hasJoke returns false or the user
    	// leaves.
    	if(JokeBank.hasJoke()) {
    		ParcelHelper.showJokeDialog(MainMenuActivity.this, JokeBank.getNextJoke(), 
    				new View.OnClickListener() {
    					@Override
                        public void onClick(View v) {
    						MainMenuActivity.this.onShareJokeClicked(v);
                        }
    				},
    				new View.OnClickListener() {
    					@Override
                        public void onClick(View v) {
    						showJokeAd(MainMenuActivity.this);
                        }
    			});
    	}
    }
	
    /**
     * Precondition: params.playerCount is 2 to 4. A count below 2 fails on the players[1]
     * assignment, and above 4 leaves empty seats.
     */
    public static void startGame(final MainMenuActivity mainMenu, final GameActivity.GameParams params) {
    	// The application context is stored so ParcelHelper can resolve the bot nickname strings
    	// below without keeping the activity.
    	ParcelHelper.context = mainMenu.getApplicationContext();
    	
        int playerCount = params.playerCount;
		String avatar = params.avatar;
		String playerName = params.name;
        
        // A fresh queue set is created for every game. It must exist before seat 0 wraps it and
        // before the game thread starts.
        ChannelQueues.instance = new ChannelQueues();
    	
    	PlayerSeat[] players = new PlayerSeat[playerCount];
    	// Seat 0 is the human and the only seat given a queue channel. Bot seats get a null
    	// channel.
    	players[0] = new PlayerSeat(new ClientQueueChannel(ChannelQueues.getInstance()),
    		new PlayerInfo("avatar_unknown.png", playerName));
    	String[] botNames = new String[3];
    	// With four players the bots use nick 3, 1 and 2 with avatars 3, 2 and 1. With two or
    	// three players they use nick 1 and, for three, nick 2 with avatars 2 and 1.
    	if (playerCount == 4) {
    		botNames[0] = ParcelHelper.getStringResource(R.string.default_bot_nick_3);
    		botNames[1] = ParcelHelper.getStringResource(R.string.default_bot_nick_1);
    		botNames[2] = ParcelHelper.getStringResource(R.string.default_bot_nick_2);
			players[1] = new PlayerSeat(null, new PlayerInfo("avatar_3.png", botNames[0]));
			players[2] = new PlayerSeat(null, new PlayerInfo("avatar_2.png", botNames[1]));
			players[3] = new PlayerSeat(null, new PlayerInfo("avatar_1.png", botNames[2]));
    	}
    	else {
    		botNames[0] = ParcelHelper.getStringResource(R.string.default_bot_nick_1);
    		botNames[1] = ParcelHelper.getStringResource(R.string.default_bot_nick_2);
			players[1] = new PlayerSeat(null, new PlayerInfo("avatar_2.png", botNames[0]));
			if(players.length == 3) {
				players[2] = new PlayerSeat(null, new PlayerInfo("avatar_1.png", botNames[1]));
			}
    	}
    	
    	GameTaskRunner task = new GameTaskRunner(players);
    	
    	// The game loop runs on this new thread, held in GameSession.thread, and it starts before
    	// the game screen is opened.
    	GameSession.thread = new Thread(task);
        
    	GameSession.thread.start();
    	
    	Intent myIntent = new Intent(mainMenu, GameActivity.class);

        // The game screen receives the GameClient class under this key as the connector it should
        // use.
        myIntent.putExtra(
        	"EXTRA_CONNECTOR_CLASS_KEY", 
        	GameClient.class);
        
        mainMenu.startActivity(myIntent);
        // Replaces the default activity transition with a fade in both directions.
        mainMenu.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    }

	@Override
	public void onDestroy() {
		// Only the superclass cleanup runs. AdManager.activity and the other static holders keep
		// their references after this.
		super.onDestroy();
	}

}
