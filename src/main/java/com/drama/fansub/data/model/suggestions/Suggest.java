package com.drama.fansub.data.model.suggestions;

/** An API payload the view models can post; no screen here reads its fields. */
public class Suggest {
}
