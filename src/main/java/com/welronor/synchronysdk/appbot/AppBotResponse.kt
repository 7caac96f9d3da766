/*
 * Empty response type, because AppBotService never reads the successful reply body.
 */
package com.welronor.synchronysdk.appbot

@SuppressWarnings("EmptyClassBlock")
class AppBotResponse
