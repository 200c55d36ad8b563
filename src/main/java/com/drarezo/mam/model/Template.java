package com.drarezo.mam.model;

/**
 * One entry of app/feedback/template; no caller reads its fields.
 */
public class Template {
}
