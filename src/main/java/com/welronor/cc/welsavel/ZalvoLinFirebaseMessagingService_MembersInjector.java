/*
 * Writes dependencies into a ZalvoLinFirebaseMessagingService's fields, one static method per
 * field. No method checks its argument or relies on the others, and each overwrites whatever its
 * field held.
 */
package com.welronor.cc.welsavel;

import com.welronor.cc.AccountHistoryState;
import com.welronor.cc.more.alerts.AlertsRepository;
import com.welronor.cc.persistence.Datastore;
import com.welronor.cc.urbanairship.ZalvoLinMessagingService;

import dagger.MembersInjector;

/**
 * Static setters that assign each dependency directly to the service's fields. Parameter names
 * differ from field names: pushNotifier goes into session, and client goes into
 * welsaVelPushTokenCoordinator.
 */
public abstract class ZalvoLinFirebaseMessagingService_MembersInjector implements MembersInjector {
  public static void injectAirshipManager(ZalvoLinFirebaseMessagingService instance,
      ZalvoLinMessagingService airshipManager) {
    // The names differ here too: airshipManager is stored in airshipService.
    instance.airshipService = airshipManager;
  }

  public static void injectAlertsManager(ZalvoLinFirebaseMessagingService instance,
      AlertsRepository alertsManager) {
    // alertsManager is stored in alertsRepository.
    instance.alertsRepository = alertsManager;
  }

  public static void injectDatastore(ZalvoLinFirebaseMessagingService instance,
      Datastore datastore) {
    instance.datastore = datastore;
  }

  public static void injectConfig(ZalvoLinFirebaseMessagingService instance,
      WelsavelFirebaseFeature config) {
    // config is stored in firebaseFeature.
    instance.firebaseFeature = config;
  }

  public static void injectClient(ZalvoLinFirebaseMessagingService instance,
      WelsavelTokenSync client) {
    // The WelsavelTokenSync type here is the one WelsavelClient_Factory builds.
    instance.welsaVelPushTokenCoordinator = client;
  }

  public static void injectPushNotifier(ZalvoLinFirebaseMessagingService instance,
      AccountHistoryState pushNotifier) {
    instance.session = pushNotifier;
  }
}
