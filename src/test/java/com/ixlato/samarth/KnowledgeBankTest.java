/*
 * Walks the knowledge bank from its dashboard entry: the category list, one category's items, one
 * item's HTML text, and a search whose results open the same item screen. Each screen is opened
 * from the intent the previous one started, and await holds until the loaded rows appear.
 */
package com.ixlato.samarth;

import android.widget.EditText;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Knowledge bank categories, a category's items, search, and an item by id. */
public class KnowledgeBankTest extends AppTestBase {

    @Test
    public void categoriesOpenTheirItemsSearchFindsItemsAndAnItemShowsItsText() throws Exception {
        KnowledgeBankActivity bank = dashboard("Knowledge Bank");
        await(() -> texts(bank).contains("HR Policy\nSafety\n"));

        // Row 1 is the second category, Safety, and its item list must leave out items of other
        // categories such as Leave policy.
        KnowledgeBankByCategoryActivity safety = open(tapRow(bank, bank.findViewById(R.id.recycler_view), 1));
        await(() -> texts(safety).contains("Fire extinguisher use\nFirst aid box\nMachine safety\n"));
        assertFalse(texts(safety).contains("Leave policy"));

        KnowledgeBankByIdActivity item = open(tapRow(safety, safety.findViewById(R.id.recycler_view), 2));
        await(() -> texts(item).contains("Machine safety"));
        // html returns the markup the description view was given, so the raw paragraph tags are
        // part of what is compared.
        assertEquals("<p>Switch off the machine before cleaning the wheel.</p>", html(item, R.id.descriptionTV));

        ((EditText) bank.findViewById(R.id.searchET)).setText("salary");
        bank.findViewById(R.id.searchBtn).performClick();
        KnowledgeBankByCategoryActivity found = open(nextStarted(bank));
        await(() -> texts(found).contains("Salary and PF"));
        assertFalse(texts(found).contains("Leave policy"));
        KnowledgeBankByIdActivity salary = open(tapRow(found, found.findViewById(R.id.recycler_view), 0));
        await(() -> texts(salary).contains("Salary and PF"));
        assertTrue(html(salary, R.id.descriptionTV).contains("Salary is credited on the 15th."));
    }
}
