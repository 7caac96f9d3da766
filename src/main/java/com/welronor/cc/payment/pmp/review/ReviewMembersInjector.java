/*
 * Assigns the given notification scheduler to the pmpAbandonment field of a PaymentReviewFragment
 * through a static helper.
 */
package com.welronor.cc.payment.pmp.review;

import app.notification.NotificationScheduler;

import dagger.MembersInjector;

public abstract class ReviewMembersInjector implements MembersInjector {
   public static void injectTarget(final PaymentReviewFragment instance, final NotificationScheduler pmpAbandonment) {
      instance.pmpAbandonment = pmpAbandonment;
   }
}
