package com.teltero.pinknblue.activity.loyaltypoints.kidscoinslist;

import androidx.recyclerview.widget.RecyclerView;

import com.teltero.pinknblue.R;
import com.teltero.pinknblue.homenewui.HomeTest;
import com.teltero.pinknblue.homenewui.activity.NewHomeUiActivity;

import org.junit.Test;

import java.time.LocalDate;

import backend.KidCoinRoutes;

/** Job 31. */
public class KidsCoinListActivityTest extends HomeTest {

    @Test
    public void explore() throws Exception {
        signIn("Asha", LocalDate.now().minusMonths(14).toString(), "5");
        KidCoinRoutes.earn(backend, parent, 1200, "Sign up bonus");
        NewHomeUiActivity home = openHome();
        tap(feedView(home, "View More"));
        tap(feedView(home, "Kid Coins"));
        android.app.Activity coins = follow(home);
        waitUntil("kc", () -> backend.log.contains("GET /loyaltyInfo"));
        later(1);
        RecyclerView rv = coins.findViewById(R.id.rv);
        System.out.println("KC " + listTexts(rv));
        System.out.println("LOG " + backend.log);
    }
}
