package com.drarotra.standin;

/**
 * For tests only: the payment platform's notice that a top-up was paid, which the payment
 * stand-ins never send. A wallet top-up is then credited to the balance.
 */
public final class PaymentNotice {

    private PaymentNotice() {
    }

    /** Returns false for an unknown or already paid top-up. */
    public static boolean paid(Backend backend, String logId) {
        synchronized (backend) {
            WalletRoutes store = WalletRoutes.STORES.get(backend);
            WalletRoutes.Recharge recharge = store.recharges.get(logId);
            if (recharge == null || recharge.paid) {
                return false;
            }
            recharge.paid = true;
            if (recharge.forUse == 1) {
                store.wallets.get(recharge.userId).balance += recharge.credited;
            }
            return true;
        }
    }
}
