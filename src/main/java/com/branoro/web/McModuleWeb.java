package com.branoro.web;

/**
 * Marks a container that shows a module's web page (ModuleWebActivity, ModuleWebDialogFragment).
 */
public interface McModuleWeb {
}
