package com.lorsarix.flurry;

public final class R {
}
