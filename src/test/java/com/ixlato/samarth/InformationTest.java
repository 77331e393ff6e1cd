/*
 * Tests the information screens against a local back end: important links, the social connect web
 * page, the Know Samarth tiles and the Contact us offices. Each test starts a screen, acts on it
 * by clicks or by calling its handlers directly, then checks either the text shown or the intent
 * the screen started, which nextStarted and tapRow hand back. The two private helpers open the
 * screen a tile started and walk its fragments or contact rows. Each folds what it finds into one
 * string, so a single assertEquals checks names, order and count together.
 */
package com.ixlato.samarth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixlato.samarth.common.Util;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Important links, social connect, Know Samarth and Contact us. */
public class InformationTest extends AppTestBase {

    @Test
    public void importantLinkOpensItsUrl() {
        ImportantLinkActivity links = start(ImportantLinkActivity.class);
        // Row index 2 is the third link; tapRow returns the intent that tap started, which here is
        // an ACTION_VIEW on a PDF link rather than another screen of the app.
        Intent view = tapRow(links, links.findViewById(R.id.recycler_view), 2);
        shows(links, "Careers", "Social Connect", "RP No. Information (PDF)");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1:18080/sadmin/pdf/SBARPNoInformation.pdf", view.getDataString());
    }

    @Test
    public void importantLinksHideTheSpinnerOnAnErrorAnswer() throws Exception {
        // Every request now gets HTTP 500, so the list never fills; the wait ends only once the
        // error path has set the spinner to GONE.
        answerAllWith(500);
        ImportantLinkActivity links = start(ImportantLinkActivity.class);
        await(() -> links.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void socialConnectLoadsItsPage() {
        SocialConnectActivity social = start(SocialConnectActivity.class);
        // The web view is never rendered; Robolectric's shadow records the last URL given to
        // loadUrl, which must equal the social connect link from the string resources.
        String url = shadowOf((WebView) social.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(social.getString(R.string.social_connect_link), url);
    }

    @Test
    public void knowSamarthTilesShowTheirPagesAndOurDutyCyclesItsEntries() throws Exception {
        KnowSamarthActivity know = start(KnowSamarthActivity.class);
        // Tile handlers are called directly with a null view, so they must not read their view
        // argument; each starts a page that shownFragments opens and lists in fragment manager
        // order.
        know.aboutUsClick(null);
        assertEquals("[CompanyFragment, MilestoneFragment, ManufacturingFragment]", shownFragments(know));
        know.missionVisionClick(null);
        assertEquals("[MissionFragment]", shownFragments(know));
        know.foundersProfileClick(null);
        assertEquals("[GovindPatelFragment, DashrathPatelFragment, DineshPatelFragment]", shownFragments(know));

        // Our duty starts its own activity rather than a fragment page, so it is opened and
        // checked separately.
        know.ourDutyClick(null);
        OurDutyActivity duty = open(nextStarted(know));
        shows(duty, "1. Continuous training :");
        TextView title = duty.findViewById(R.id.b);
        List<String> titles = new ArrayList<>();
        // Five presses of next step 1 to 2, 3, 4, 5 and then back to 1, which shows the entries
        // wrap around after the last one.
        for (int i = 0; i < 5; i++) {
            duty.nextBtnClick(null);
            titles.add(title.getText().toString());
        }
        assertEquals("[2. Transportation facilities :, 3. Canteen :, 4. No Child Labour :, 5. Equality :, "
                + "1. Continuous training :]", titles.toString());
    }

    /** Opens the page a Know Samarth tile started and names the fragments it shows, each with some content. */
    private static String shownFragments(KnowSamarthActivity know) throws Exception {
        FragmentActivity page = open(nextStarted(know));
        List<String> shown = new ArrayList<>();
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            // Only fragments placed in the container view are counted; any other fragment the
            // manager holds is skipped.
            if (fragment.getId() != R.id.container) continue;
            View view = fragment.getView();
            assertTrue(fragment.isVisible());
            // A fragment counts as showing content when its root view has text, is an image view
            // with a drawable, or is a web view whose loaded HTML contains an img tag; await waits
            // because this content can arrive after the page starts.
            await(() -> texts(view).length() > 0 || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                    || view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL().data.contains("<img"));
            // Simple class names keep the expected strings short while the list still checks the
            // order of the fragments.
            shown.add(fragment.getClass().getSimpleName());
        }
        return shown.toString();
    }

    @Test
    public void contactUsOpensEachOfficeWhoseRowsMapDialMailAndBrowse() throws Exception {
        ContactUsActivity us = start(ContactUsActivity.class);
        // Most offices share these mail and web intents; each office string lists the location,
        // telephone, email and website results in that order.
        String mail = "SENDTO mailto:info@example.com", web = "VIEW http://www.example.com";
        // Ahmedabad has no telephone row, recorded as a dash, and clicking its location row starts
        // nothing, recorded as none.
        assertEquals("ContactAhmedabadActivity [none, -, " + mail + ", " + web + "]", office(us, R.id.ahmedabad));
        assertEquals("ContactPalanpurActivity [none, DIAL tel:+910000000002, " + mail + ", " + web + "]",
                office(us, R.id.palanpur));
        // Mumbai is the only office whose location row opens a map view.
        assertEquals("ContactMumbaiActivity [VIEW http://maps.google.com/?cid=3447668642325831875&hl=en&gl=us, "
                + "DIAL tel:+910000000001, " + mail + ", " + web + "]", office(us, R.id.mumbai));
        // Satalasana is the only office with its own mail address; the other offices use the
        // shared one.
        assertEquals("ContactSatalasanaActivity [none, DIAL tel:+910000000003, SENDTO mailto:factory@company.example, "
                + web + "]", office(us, R.id.satlasana));
        assertEquals("ContactVisanagarActivity [none, "
                + "DIAL tel:+910000000004, " + mail + ", " + web + "]", office(us, R.id.visanagar));

        // Ahmedabad is opened once more to check fonts: the telefax label and the email use the
        // bold face, and the body text uses the regular face.
        us.findViewById(R.id.ahmedabad).performClick();
        Activity ahmedabad = open(nextStarted(us));
        // assertSame rather than assertEquals, so Util.getTypeface must return the identical
        // Typeface instance on each call for the same font file.
        Typeface bold = Util.getTypeface(us, "muktavani-bold.ttf"), regular = Util.getTypeface(us, "muktavani-regular.ttf");
        assertSame(bold, ((TextView) ahmedabad.findViewById(R.id.telefaxTV)).getTypeface());
        assertSame(regular, ((TextView) ahmedabad.findViewById(R.id.t)).getTypeface());
        assertSame(bold, ((TextView) ahmedabad.findViewById(R.id.emailTV)).getTypeface());
    }

    /** Opens an office from its tile, clicks its address, telephone, email and website rows, and lists what each started. */
    private static String office(ContactUsActivity us, int tile) throws Exception {
        us.findViewById(tile).performClick();
        Intent intent = nextStarted(us);
        // A null intent fails here with a plain message, naming the tile that started nothing
        // before open is reached.
        assertNotNull(intent);
        Activity office = open(intent);
        List<String> started = new ArrayList<>();
        // The fixed icon order of location, telephone, email and website gives the result string
        // its layout.
        for (int icon : new int[]{R.id.location, R.id.telefax, R.id.email, R.id.website}) {
            View row = office.findViewById(icon);
            // A missing row is recorded as a dash, so the later rows keep their positions in the
            // list.
            if (row == null) {
                started.add("-");
                continue;
            }
            ((View) row.getParent()).performClick();
            Intent next = nextStarted(office);
            // A chooser is unwrapped to its EXTRA_INTENT, so the real action and data are
            // compared.
            if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                next = next.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            // The action prefix is stripped and the scheme is joined back to its scheme-specific
            // part, so ACTION_DIAL on a tel: URI reads as "DIAL tel:" followed by the number; a
            // click that started nothing reads none.
            started.add(next == null ? "none" : next.getAction().replace("android.intent.action.", "") + " "
                    + next.getScheme() + ":" + next.getData().getSchemeSpecificPart());
        }
        return office.getClass().getSimpleName() + " " + started;
    }
}
