/*
 * Covers pre-ordering and order history end to end: the product list and detail, the login gate in
 * front of checkout, the checkout's quantity checks, and placing an order through a confirmation
 * dialog. It also covers the My orders screens, where a delivered order is rated and a pending one
 * cancelled. A test that calls login first skips the gate, because the login state set by login
 * carries over to later screens. placeOrder handles the two dialogs each order shows: it presses
 * the confirmation, then waits for the answer dialog and returns it.
 */
package com.ixlato.samarth;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.ixlato.samarth.adapter.PreOrderAdapter;
import com.ixlato.samarth.credential.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Pre-order: products, product, checkout behind the login gate; my orders: rate, cancel. */
public class OrderTest extends AppTestBase {

    @Test
    public void orderAProductBehindTheLoginGate() throws Exception {
        PreOrderActivity products = start(PreOrderActivity.class);
        PreOrderDetailActivity rice = open(tapRow(products, rows(products), 0));
        String shown = texts(rice);
        // Rice is listed at 81.00 with a 10.0 % discount; checkout below multiplies this price by
        // the quantity.
        for (String s : List.of("Basmati Rice", "Price : 81.00", "(10.0 %)", "Max. Order : 10 kg", "Stock : 60 kg")) {
            assertTrue(s, shown.contains(s));
        }
        rice.findViewById(R.id.fab).performClick();
        // Without a login the order button starts LoginActivity and passes the product list class
        // under "redirection", the screen to return to.
        Intent gate = nextStarted(rice);
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(PreOrderActivity.class, gate.getSerializableExtra("redirection"));

        // After logging in, the same button goes straight to checkout.
        login("1001", "5", "1990");
        rice.findViewById(R.id.fab).performClick();
        OrderActivity checkout = open(nextStarted(rice));
        assertEquals("1001", text(checkout, R.id.empcodeTV));
        ((EditText) checkout.findViewById(R.id.quantityET)).setText("3");
        // 3 × 81.00 = 243.0, formatted as "Rs. 243.0 /-".
        assertEquals("Rs. 243.0 /-", text(checkout, R.id.totalPriceTV));
        AlertDialog done = placeOrder(checkout);
        assertEquals("Order placed successfully", ShadowToast.getTextOfLatestToast());

        // The negative button finishes checkout and starts My orders.
        done.getButton(BUTTON_NEGATIVE).performClick(); // View Order
        await(checkout::isFinishing);
        MyOrdersActivity orders = open(nextStarted(checkout));
        MyOrderDetailActivity placed = open(tapRow(orders, rows(orders), 0));
        // Order id, title, status, quantity and total are joined so one comparison covers them
        // all; the new order is the first row and has id 5.
        assertEquals("5 Basmati Rice Pending 3 243.0", text(placed, R.id.orderIdTV) + " " + placed.getSupportActionBar().getTitle()
                + " " + text(placed, R.id.statusTV) + " " + text(placed, R.id.quantityTV) + " " + text(placed, R.id.totalTV));
    }

    @Test
    public void outOfStockOverLimitAndOverStockAreRefused() throws Exception {
        login("1001", "5", "1990");
        PreOrderActivity products = start(PreOrderActivity.class);
        // Row 1 is out of stock, so pressing order only shows a toast and starts no checkout.
        PreOrderDetailActivity dal = open(tapRow(products, rows(products), 1));
        dal.findViewById(R.id.fab).performClick();
        assertEquals("Out of stock", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(dal));

        PreOrderDetailActivity oil = open(tapRow(products, rows(products), 2)); // 2 tin a head, 1 left
        oil.findViewById(R.id.fab).performClick();
        OrderActivity checkout = open(nextStarted(oil));
        // Quantity 3 breaks the limit of 2 per head and is refused first; quantity 2 passes the
        // limit but exceeds the 1 tin in stock; neither case opens a dialog.
        quantity(checkout, "3");
        press(checkout, "Place Order");
        assertEquals("Max Order Limit for Groundnut Oil is 2 tin", ShadowToast.getTextOfLatestToast());
        quantity(checkout, "2");
        press(checkout, "Place Order");
        assertEquals("Only 1 tin Groundnut Oil Available", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        quantity(checkout, "1");
        placeOrder(checkout);
        assertEquals("Order placed successfully", ShadowToast.getTextOfLatestToast());
        // The screen still counts the tin it just ordered; the back end refuses the second one.
        placeOrder(checkout);
        assertEquals("Out of stock", ShadowToast.getTextOfLatestToast());

        // Listed again, the oil is discounted and out of stock; its row, recycled for sugar, keeps neither.
        PreOrderActivity again = start(PreOrderActivity.class);
        // The adapter is set only after the list loads, so the test waits for it before binding
        // rows by hand.
        await(() -> again.adapter != null);
        // One view holder is bound to row 2 and then to row 3, to check that binding resets the
        // fields a reused row carried over.
        PreOrderAdapter.PreOrderViewHolder row = again.adapter.onCreateViewHolder(rows(again), 0);
        again.adapter.onBindViewHolder(row, 2);
        assertEquals("(5.0 %) Out of stock", row.discountPercentView.getText() + " " + row.stockView.getText());
        again.adapter.onBindViewHolder(row, 3);
        assertEquals("", row.discountView.getText().toString() + row.discountPercentView.getText());
        // The strike-through flag used for a discounted price must be cleared on a row without a
        // discount.
        assertEquals(0, row.discountView.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertNotEquals(Color.RED, row.stockView.getCurrentTextColor());
    }

    @Test
    public void rateADeliveredOrderAndCancelAPendingOne() throws Exception {
        login("1001", "5", "1990");
        MyOrdersActivity orders = start(MyOrdersActivity.class);
        MyOrderDetailActivity sugar = open(tapRow(orders, rows(orders), 3));
        assertEquals("Delivered", text(sugar, R.id.statusTV));
        ((RatingBar) sugar.findViewById(R.id.ratingBar1)).setRating(4);
        press(sugar, "Submit Rating");
        // The rating button is hidden once the back end accepts the rating.
        await(() -> sugar.findViewById(R.id.ratingBtn).getVisibility() == View.GONE);
        assertEquals("Thank you for your rating", ShadowToast.getTextOfLatestToast());

        MyOrderDetailActivity rice = open(tapRow(orders, rows(orders), 0));
        assertEquals("Pending", text(rice, R.id.statusTV));
        press(rice, "Cancel Order");
        // Cancel opens a reason dialog; submitting it as it is still cancels the order and closes
        // the dialog.
        Dialog reason = ShadowDialog.getLatestDialog();
        reason.findViewById(R.id.submitBtn).performClick();
        await(() -> text(rice, R.id.statusTV).equals("Cancelled"));
        assertFalse(reason.isShowing());
        assertEquals(View.GONE, rice.findViewById(R.id.cancelBtn).getVisibility());

        // Both are stored: the list read again shows them.
        MyOrdersActivity again = start(MyOrdersActivity.class);
        assertEquals("Cancelled", text(open(tapRow(again, rows(again), 0)), R.id.statusTV));
        RatingBar rated = open(tapRow(again, rows(again), 3)).findViewById(R.id.ratingBar1);
        assertEquals(4f, rated.getRating(), 0);
        // A stored rating is shown on the delivered order, and the rating bar is disabled.
        assertFalse(rated.isEnabled());
    }

    @Test
    public void cancelAfterItsWindowIsRefused() throws Exception {
        login("1001", "5", "1990");
        MyOrdersActivity orders = start(MyOrdersActivity.class);
        MyOrderDetailActivity oil = open(tapRow(orders, rows(orders), 1)); // window closed yesterday
        assertEquals("Pending", text(oil, R.id.statusTV));
        // Once the cancel window has closed, the screen hides the cancel button.
        assertEquals(View.GONE, oil.findViewById(R.id.cancelBtn).getVisibility());
        // A screen opened before the window closed still has the button: the back end refuses.
        oil.cancelBtnClick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();
        await(() -> "This order can not be cancelled".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the status unchanged.
        assertEquals("Pending", text(oil, R.id.statusTV));
    }

    private static void quantity(OrderActivity checkout, String quantity) {
        ((EditText) checkout.findViewById(R.id.quantityET)).setText(quantity);
    }

    /** Places the order and accepts the confirmation; returns the dialog with the back end's answer. */
    private static AlertDialog placeOrder(OrderActivity checkout) {
        press(checkout, "Place Order");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(BUTTON_POSITIVE).performClick();
        // Waits for an AlertDialog other than the confirmation, the one that shows the back end's
        // answer.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != confirm);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }
}
