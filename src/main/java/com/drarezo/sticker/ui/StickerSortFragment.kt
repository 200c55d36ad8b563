package com.drarezo.sticker.ui

private const val DEFAULT_COLUMN = 5
