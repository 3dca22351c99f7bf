package com.drama.fansub.data.model.credits;

/** An API payload the view models can post; no screen here reads its fields. */
public class Cast {
}
