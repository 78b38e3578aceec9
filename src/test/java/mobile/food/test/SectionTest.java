/*
 * Parameterized Robolectric tests that run once per section screen. Each row gives the home tile,
 * the expected activity class, and ten button addresses joined by spaces. openFromHome opens the
 * screen through its tile before every test. The tests then check that online buttons open web,
 * offline taps only toast, asb opens a menu with Favourites, and Back clears the cached files.
 */
package mobile.food.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The eight section screens, each opened from its home tile. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class SectionTest {
	/**
	 * Order matters: BUTTONS[i] must open addresses[i].
	 */
	private static final int[] BUTTONS = { R.id.ib1, R.id.ib2, R.id.ib3, R.id.ib4, R.id.ib5,
			R.id.ib6, R.id.ib7, R.id.ib8, R.id.ib9, R.id.ib10 };

	/**
	 * The name pattern {1} labels each run with its screen class.
	 */
	@Parameters(name = "{1}")
	public static Collection<Object[]> screens() {
		return Arrays.asList(new Object[][] {
			{ R.id.imageView1, nut.class, "www.eatright.org/ www.dietitian.com/ www.prevention.com/ www.produceoasis.com/ www.dietsite.com/ www.dole.com/ www.wheatfoods.org/ www.arborcom.com/ www.eatwell.com/ www.medicinalfoodnews.com/" },
			{ R.id.imageView2, recip.class, "www.recipeplace.com/ www.starchefs.com/ www.meals.com/ allrecipes.com/ www.recipecenter.com/ www.ucook.com/ www.mycookbook.com/ www.mymenus.com/ www.topsecretrecipes.com/ www.copykat.com/" },
			{ R.id.imageView3, mag.class, "www.cookinglight.com/ www.foodandwine.com/ www.cooksillustrated.com/ www.gourmet.com/ www.gourmetconnection.com/ www.finecooking.com/ www.bonappetit.com/ www.ichef.com/ www.betterbaking.com/ www.cuisineathome.com/" },
			{ R.id.imageView4, resgu.class, "www.zagat.com/ www.restaurant.com/ cuisinenet.com/home/?v=237 www.opentable.com/ www.menuz.com/ emeals.com/ www.activediner.com/ www.restaurantrow.com/ www.eathere.com/ www.chefspantry.com/" },
			{ R.id.imageView5, gour.class, "www.gou-c.example/ www.deandeluca.com/ www.gou-df.example/ www.gou-gm.example/ www.harryanddavid.com/ www.igourmet.com/ www.gou-ln.example/ www.omahasteaks.com/ www.gou-sc.example/ www.gou-ut.example/" },
			{ R.id.imageView6, veg.class, "www.vegsource.com/ www.vegetariantimes.com/ www.vrg.org/ www.vegan.com/ www.famousveggie.com/ www.vegweb.com/ www.vegkitchen.com/ www.vegefood.com/ www.vegan.org/ www.ivu.org/" },
			{ R.id.imageView7, ind.class, "www.foodonline.com/ www.retailwire.com/ www.foodingredientsonline.com/ www.just-food.com/ www.progressivegrocer.com/ www.william-reed.com/ www.foodproductdesign.com/ www.foodprocessing.com/ supermarketnews.com/ www.rbcs.com/" },
			{ R.id.imageView11, mo.class, "www.epicurious.com/ www.foodchannel.com/ www.gourmetspot.com/ www.food.com/ www.gourmetworld.com/ www.cooking-notes.example/ www.globalgourmet.com/ www.foodies.com/ www.campbellskitchen.com/ www.specialk.com/tips-and-tools/healthy-recipes" },
		});
	}

	private final int tile;
	private final Class<?> screenClass;
	private final String[] addresses;
	private Activity screen;

	public SectionTest(int tile, Class<?> screenClass, String addresses) {
		this.tile = tile;
		this.screenClass = screenClass;
		// Splitting on single spaces gives ten entries per row; a double space would add an empty
		// entry and shift the rest.
		this.addresses = addresses.split(" ");
	}

	@Before
	public void openFromHome() {
		// A fresh home for each test, so no started intents carry over from earlier tests.
		FoodmagActivity home = Robolectric.setupActivity(FoodmagActivity.class);
		home.findViewById(tile).performClick();
		screen = Screens.follow(home);
		assertEquals(screenClass, screen.getClass());
		// Every section dims asb to the same alpha, as gour does in onCreate.
		assertEquals(150, ((ImageView) screen.findViewById(R.id.asb)).getBackground().getAlpha());
	}

	@Test
	public void onlineEachButtonOpensWebAtItsAddress() {
		for (int i = 0; i < BUTTONS.length; i++) {
			screen.findViewById(BUTTONS[i]).performClick();
			Intent started = shadowOf(screen).getNextStartedActivity();
			assertEquals(web.class.getName(), started.getComponent().getClassName());
			assertEquals("http://" + addresses[i], started.getStringExtra("mobile.food.test.searchKey"));
			// Only resgu's ib2 adds a "test" extra; for every other button getStringExtra must
			// return null.
			boolean star = screen instanceof resgu && BUTTONS[i] == R.id.ib2;
			assertEquals(star ? "star" : null, started.getStringExtra("test"));
		}
	}

	@Test
	public void offlineButtonsOnlyWarn() {
		ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes checkNet return false at its first check.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// ib3 stands for all buttons, since they share one offline branch.
		screen.findViewById(R.id.ib3).performClick();
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("Please check Internet connection.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuOpensFavouritesAndAsbOpensMenu() {
		screen.findViewById(R.id.asb).performClick();
		// A size above zero shows asb opened the menu and onCreateOptionsMenu added its item.
		assertTrue(shadowOf(screen).getOptionsMenu().size() > 0);
		Screens.menu(screen, "Favourites");
		assertTrue(Screens.follow(screen) instanceof fav);
	}

	@Test
	public void backEmptiesTheCache() throws Exception {
		File sub = new File(screen.getCacheDir(), "web");
		sub.mkdirs();
		File page = new File(sub, "page.html");
		page.createNewFile();
		// Calls onKeyDown directly rather than dispatching the key, because the cache clear
		// happens there.
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(page.exists());
		// The folder survives because clearing deletes files only.
		assertTrue(sub.exists());
	}
}
